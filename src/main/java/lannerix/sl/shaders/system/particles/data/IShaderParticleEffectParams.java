package lannerix.sl.shaders.system.particles.data;

/**
 * The effect-specific settings of a shader particle, next to its ShaderParticleData.
 */
public interface IShaderParticleEffectParams {
}
