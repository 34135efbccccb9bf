/*
 * Particle options that also carry lens particle data and a typed effect-params object, both
 * unpacked when a particle is created.
 */
package lannerix.sl.shaders.lens.particles;

import net.minecraft.core.particles.ParticleOptions;

import lannerix.sl.shaders.lens.data.ILensEffectParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;

public interface ILensParticleOptions<P extends ILensEffectParams> extends ParticleOptions {
    LensParticleData data();

    P params();
}
