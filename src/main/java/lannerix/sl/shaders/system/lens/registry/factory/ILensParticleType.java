package lannerix.sl.shaders.system.lens.registry.factory;

import lannerix.sl.shaders.system.lens.particles.options.ALensParticleTypes;
import lannerix.sl.shaders.system.lens.particles.options.ILensParticleOptions;

/**
 * Makes the particle type registered for one kind of lens particle options.
 */
public interface ILensParticleType<O extends ILensParticleOptions<?>> {
    ALensParticleTypes<O> createType();
}
