package lannerix.sl.shaders.system.particles.registry.factory;

import lannerix.sl.shaders.system.particles.particles.options.AShaderParticleTypes;
import lannerix.sl.shaders.system.particles.particles.options.IShaderParticleOptions;

/**
 * Makes the particle type registered for one kind of shader particle options.
 */
public interface IShaderParticleType<O extends IShaderParticleOptions<?>> {
    AShaderParticleTypes<O> createType();
}
