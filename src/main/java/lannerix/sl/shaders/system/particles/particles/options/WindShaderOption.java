/*
 * Pairs the shared ShaderParticleData with WindShaderParams as the particle options for
 * RegistryShaderParticlesType.WIND. CODEC reads and writes the pair as a map under "data" and
 * "params". m_7711_ and DESERIALIZER's m_6507_ carry the same pair through a network buffer. The
 * buffer methods only match while their field order is kept identical.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.WindShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record WindShaderOption(ShaderParticleData data, WindShaderParams params)
 implements IShaderParticleOptions<WindShaderParams> {

 /**
  * fieldOf leaves no fallback, so a map missing "data" or "params" fails to decode; decoded values
  * go to the constructor in the group's order.
  */
 public static final MapCodec<WindShaderOption> CODEC =
  RecordCodecBuilder.mapCodec(x -> x.group(
   ShaderParticleData.CODEC.fieldOf("data").forGetter(WindShaderOption::data),
   WindShaderParams.CODEC.fieldOf("params").forGetter(WindShaderOption::params)
  ).apply(x, WindShaderOption::new));

 @Override
 @SuppressWarnings("deprecation")
 public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
  // The buffer gets data, then params, with nothing marking the boundary; the reader in m_6507_
  // must follow this same order.
  ShaderParticleData.STREAM_CODEC.encode(
   friendlyByteBuf, data
  );
  WindShaderParams.STREAM_CODEC.encode(
   friendlyByteBuf, params
  );
 }

 @Override
 @NotNull
 public ParticleType<?> m_6012_() {
  return RegistryShaderParticlesType.WIND.get();
 }

 public static final ParticleOptions.Deserializer<WindShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
  @Override
  @NotNull
  @SuppressWarnings("deprecation")
  public WindShaderOption m_5739_(@NotNull ParticleType<WindShaderOption> particleType, @NotNull StringReader reader){
   // Parsing from text yields the DEFAULT data and params without reading the rest of the input.
   return new WindShaderOption(ShaderParticleData.DEFAULT, WindShaderParams.DEFAULT);
  }

  @SuppressWarnings("deprecation")
  @Override
  @NotNull
  public WindShaderOption m_6507_(@NotNull ParticleType<WindShaderOption> particleType, @NotNull FriendlyByteBuf buffer){
   // Left-to-right evaluation of these arguments reads the data bytes first and the params bytes
   // second, as m_7711_ wrote them.
   return new WindShaderOption(
    ShaderParticleData.STREAM_CODEC.decode(buffer),
    WindShaderParams.STREAM_CODEC.decode(buffer)
   );
  }
 };

}
