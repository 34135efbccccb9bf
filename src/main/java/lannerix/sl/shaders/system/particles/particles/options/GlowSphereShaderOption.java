/*
 * Pairs the shared ShaderParticleData with GlowSphereShaderParams as the particle options for
 * RegistryShaderParticlesType.GLOW_SPHERE. The record supports two serialization paths: CODEC for
 * keyed maps, and a raw FriendlyByteBuf path where m_7711_ writes and DESERIALIZER's m_6507_
 * reads. The two buffer methods must stay in step.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.GlowSphereShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticlesType;

public record GlowSphereShaderOption(ShaderParticleData data, GlowSphereShaderParams params)
 implements IShaderParticleOptions<GlowSphereShaderParams> {

 /**
  * Both keys are required through fieldOf, so a map missing "data" or "params" fails to decode
  * instead of falling back to a default; apply passes the two decoded values to the canonical
  * constructor in declaration order.
  */
 public static final MapCodec<GlowSphereShaderOption> CODEC =
  RecordCodecBuilder.mapCodec(x -> x.group(
   ShaderParticleData.CODEC.fieldOf("data").forGetter(GlowSphereShaderOption::data),
   GlowSphereShaderParams.CODEC.fieldOf("params").forGetter(GlowSphereShaderOption::params)
  ).apply(x, GlowSphereShaderOption::new));

 @Override
 @SuppressWarnings("deprecation")
 public void m_7711_(@NotNull FriendlyByteBuf friendlyByteBuf) {
  // The buffer holds data then params with nothing between them, so m_6507_ must decode in this
  // same order; changing the order or a field on one side alone would misread every later byte.
  ShaderParticleData.STREAM_CODEC.encode(
   friendlyByteBuf, data
  );
  GlowSphereShaderParams.STREAM_CODEC.encode(
   friendlyByteBuf, params
  );
 }

 @Override
 @NotNull
 public ParticleType<?> m_6012_() {
  return RegistryShaderParticlesType.GLOW_SPHERE.get();
 }

 public static final ParticleOptions.Deserializer<GlowSphereShaderOption> DESERIALIZER = new ParticleOptions.Deserializer<>() {
  @Override
  @NotNull
  @SuppressWarnings("deprecation")
  public GlowSphereShaderOption m_5739_(@NotNull ParticleType<GlowSphereShaderOption> particleType, @NotNull StringReader reader){
   // Returns an option built from the DEFAULT data and DEFAULT params, without reading anything
   // from the reader.
   return new GlowSphereShaderOption(ShaderParticleData.DEFAULT, GlowSphereShaderParams.DEFAULT);
  }

  @SuppressWarnings("deprecation")
  @Override
  @NotNull
  public GlowSphereShaderOption m_6507_(@NotNull ParticleType<GlowSphereShaderOption> particleType, @NotNull FriendlyByteBuf buffer){
   // Java evaluates constructor arguments left to right, so data is decoded before params,
   // matching the write order in m_7711_.
   return new GlowSphereShaderOption(
    ShaderParticleData.STREAM_CODEC.decode(buffer),
    GlowSphereShaderParams.STREAM_CODEC.decode(buffer)
   );
  }
 };

}
