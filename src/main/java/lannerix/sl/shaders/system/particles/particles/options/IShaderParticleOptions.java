/*
 * Common contract for the shader particle option records: each supplies shared data and a
 * type-specific params value, and inherits this text form.
 */
package lannerix.sl.shaders.system.particles.particles.options;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraftforge.registries.ForgeRegistries;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.particles.data.IShaderParticleEffectParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public interface IShaderParticleOptions<P extends IShaderParticleEffectParams> extends ParticleOptions {

 ShaderParticleData data();
 P params();

 @NotNull
 default String m_5942_() {
  // String.valueOf turns a missing registry key into the text "null" rather than throwing.
  String particleId = String.valueOf(ForgeRegistries.PARTICLE_TYPES.getKey(this.m_6012_()));
  return particleId + " " + this.data()+" "+this.params();
 }

}
