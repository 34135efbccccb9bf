/*
 * Pairs the shared ShaderParticleData with LightningShaderParams as the particle options for
 * RegistryShaderParticlesType.LIGHTNING. CODEC reads and writes the pair as a map keyed "data" and
 * "params". m_7711_ writes the same two values to a network buffer, and DESERIALIZER's m_6507_
 * rebuilds them from it. The buffer methods depend on one fixed field order.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.LightningShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record LightningShaderOption(ShaderParticleData data, LightningShaderParams params)
 implements IShaderParticleOptions<LightningShaderParams> {

 /**
  * fieldOf makes both keys mandatory, so decoding a map without "data" or "params" fails; the
  * decoded values reach the constructor in the order the group lists them.
  */
 public static final MapCodec<LightningShaderOption> CODEC =
  RecordCodecBuilder.mapCodec(x -> x.group(
   ShaderParticleData.CODEC.fieldOf("data").forGetter(LightningShaderOption::data),
   LightningShaderParams.CODEC.fieldOf("params").forGetter(LightningShaderOption::params)
  ).apply(x, LightningShaderOption::new));

 @Override
 @SuppressWarnings("deprecation")
 public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
  // The field order here, data first and params second, is the whole wire format; m_6507_ reads in
  // the same order, and any change must be made on both sides together.
  ShaderParticleData.STREAM_CODEC.encode(
   friendlyByteBuf, data
  );
  LightningShaderParams.STREAM_CODEC.encode(
   friendlyByteBuf, params
  );
 }

 @Override
 @NotNull
 public ParticleType<?> m_6012_() {
  return RegistryShaderParticlesType.LIGHTNING.get();
 }

 public static final ParticleOptions.Deserializer<LightningShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
  @Override
  @NotNull
  @SuppressWarnings("deprecation")
  public LightningShaderOption m_5739_(@NotNull ParticleType<LightningShaderOption> particleType, @NotNull StringReader reader){
   // Text parsing gives an option made of the two DEFAULT values; the reader is not consulted.
   return new LightningShaderOption(ShaderParticleData.DEFAULT, LightningShaderParams.DEFAULT);
  }

  @SuppressWarnings("deprecation")
  @Override
  @NotNull
  public LightningShaderOption m_6507_(@NotNull ParticleType<LightningShaderOption> particleType, @NotNull FriendlyByteBuf buffer){
   // Arguments are evaluated left to right, so the data bytes are consumed before the params
   // bytes, as m_7711_ wrote them.
   return new LightningShaderOption(
    ShaderParticleData.STREAM_CODEC.decode(buffer),
    LightningShaderParams.STREAM_CODEC.decode(buffer)
   );
  }
 };

}
