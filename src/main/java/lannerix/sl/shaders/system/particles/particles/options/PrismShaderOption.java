/*
 * Pairs the shared ShaderParticleData with PrismShaderParams as the particle options for
 * RegistryShaderParticlesType.PRISM. CODEC covers keyed serialization under "data" and "params".
 * m_7711_ and DESERIALIZER's m_6507_ form the buffer round trip. That round trip only works while
 * both methods use the same field sequence.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.PrismShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record PrismShaderOption(ShaderParticleData data, PrismShaderParams params)
implements IShaderParticleOptions<PrismShaderParams> {

 /**
  * Neither key has a default, so decoding a map that lacks "data" or "params" fails; apply hands
  * the results to the constructor in declaration order.
  */
 public static final MapCodec<PrismShaderOption> CODEC =
  RecordCodecBuilder.mapCodec(x -> x.group(
   ShaderParticleData.CODEC.fieldOf("data").forGetter(PrismShaderOption::data),
   PrismShaderParams.CODEC.fieldOf("params").forGetter(PrismShaderOption::params)
  ).apply(x, PrismShaderOption::new));

 @Override
 @SuppressWarnings("deprecation")
 public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
  // Data is written before params with no separator or length; m_6507_ relies on this exact
  // sequence to split the bytes back into the two values.
  ShaderParticleData.STREAM_CODEC.encode(
   friendlyByteBuf, data
  );
  PrismShaderParams.STREAM_CODEC.encode(
   friendlyByteBuf, params
  );
 }

 @Override
 @NotNull
 public ParticleType<?> m_6012_() {
  return RegistryShaderParticlesType.PRISM.get();
 }

 public static final ParticleOptions.Deserializer<PrismShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
  @Override
  @NotNull
  @SuppressWarnings("deprecation")
  public PrismShaderOption m_5739_(@NotNull ParticleType<PrismShaderOption> particleType, @NotNull StringReader reader){
   // Returns the DEFAULT data and params regardless of what follows in the reader.
   return new PrismShaderOption(ShaderParticleData.DEFAULT, PrismShaderParams.DEFAULT);
  }

  @SuppressWarnings("deprecation")
  @Override
  @NotNull
  public PrismShaderOption m_6507_(@NotNull ParticleType<PrismShaderOption> particleType, @NotNull FriendlyByteBuf buffer){
   // Left-to-right argument evaluation decodes data first, then params, mirroring m_7711_.
   return new PrismShaderOption(
    ShaderParticleData.STREAM_CODEC.decode(buffer),
    PrismShaderParams.STREAM_CODEC.decode(buffer)
   );
  }
 };


}
