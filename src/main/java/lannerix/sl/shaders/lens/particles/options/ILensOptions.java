/*
 * Contract for lens particle options: a particle option that exposes the shared particle data and
 * its effect-specific parameters.
 */
package lannerix.sl.shaders.lens.particles.options;

import net.minecraft.core.particles.ParticleOptions;

import lannerix.sl.shaders.lens.data.ILensEffectParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;

public interface ILensOptions<P extends ILensEffectParams> extends ParticleOptions {
    LensParticleData data();
    P params();
}
