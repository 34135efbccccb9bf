package lannerix.sl.shaders.system.particles;

import lannerix.sl.shaders.system.particles.data.IShaderParticleEffectParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

/**
 * Particles with equal keys share one draw: the same effect, data and params.
 */
public record ShaderParticleBatchKey(
        ParticleEffectList effectType,
        ShaderParticleData data,
        IShaderParticleEffectParams params) {
}
