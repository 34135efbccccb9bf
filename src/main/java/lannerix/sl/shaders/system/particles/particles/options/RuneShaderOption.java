/*
 * Pairs the shared ShaderParticleData with RuneShaderParams as the particle options for
 * RegistryShaderParticlesType.RUNE. CODEC maps the record to keys "data" and "params". m_7711_
 * serializes the same pair into a buffer, and DESERIALIZER's m_6507_ reads it back. Both buffer
 * methods depend on a shared fixed order.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.RuneShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record RuneShaderOption(ShaderParticleData data, RuneShaderParams params)
 implements IShaderParticleOptions<RuneShaderParams> {

 /**
  * Both fields are required through fieldOf; a map missing either key fails to decode, and the
  * results feed the constructor in the listed order.
  */
 public static final MapCodec<RuneShaderOption> CODEC =
  RecordCodecBuilder.mapCodec(x -> x.group(
   ShaderParticleData.CODEC.fieldOf("data").forGetter(RuneShaderOption::data),
   RuneShaderParams.CODEC.fieldOf("params").forGetter(RuneShaderOption::params)
  ).apply(x, RuneShaderOption::new));

 @Override
 @SuppressWarnings("deprecation")
 public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
  // The byte layout is data followed directly by params; m_6507_ must read in the same order, or
  // params would be decoded from data bytes.
  ShaderParticleData.STREAM_CODEC.encode(
   friendlyByteBuf, data
  );
  RuneShaderParams.STREAM_CODEC.encode(
   friendlyByteBuf, params
  );
 }

 @Override
 @NotNull
 public ParticleType<?> m_6012_() {
  return RegistryShaderParticlesType.RUNE.get();
 }

 public static final ParticleOptions.Deserializer<RuneShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
  @Override
  @NotNull
  @SuppressWarnings("deprecation")
  public RuneShaderOption m_5739_(@NotNull ParticleType<RuneShaderOption> particleType, @NotNull StringReader reader){
   // Every text-parsed option gets the DEFAULT data and params; nothing is taken from the reader.
   return new RuneShaderOption(ShaderParticleData.DEFAULT, RuneShaderParams.DEFAULT);
  }

  @SuppressWarnings("deprecation")
  @Override
  @NotNull
  public RuneShaderOption m_6507_(@NotNull ParticleType<RuneShaderOption> particleType, @NotNull FriendlyByteBuf buffer){
   // Because Java evaluates arguments left to right, data is read before params, matching the
   // write sequence above.
   return new RuneShaderOption(
    ShaderParticleData.STREAM_CODEC.decode(buffer),
    RuneShaderParams.STREAM_CODEC.decode(buffer)
   );
  }
 };

}
