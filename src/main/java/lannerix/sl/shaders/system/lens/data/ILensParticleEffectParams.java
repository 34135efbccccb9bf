package lannerix.sl.shaders.system.lens.data;

/**
 * The effect-specific settings of a lens particle, next to its LensParticleData.
 */
public interface ILensParticleEffectParams {
}
