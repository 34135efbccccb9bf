package lannerix.sl.shaders.system.lens;

import lannerix.sl.shaders.system.lens.data.ILensParticleEffectParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particles with equal keys share one draw: the same effect, data and params.
 */
public record LensParticleBatchKey(
        LensEffectList effectType,
        LensParticleData data,
        ILensParticleEffectParams params) {
}
