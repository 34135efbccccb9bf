package lannerix.sl.shaders.system.lens.registry.factory;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;

import lannerix.sl.shaders.system.lens.data.ILensParticleEffectParams;
import lannerix.sl.shaders.system.lens.particles.ALensParticle;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Factory for creating {@link ALensParticle} instances with a specific parameter type.
 */
@FunctionalInterface
public interface ILensParticleProvider<P extends ILensParticleEffectParams> {

    /**
     * Creates an {@link ALensParticle} instance.
     * @param level      The {@link ClientLevel} where the particle will spawn.
     * @param x          Initial X position.
     * @param y          Initial Y position.
     * @param z          Initial Z position.
     * @param xd         Initial X velocity.
     * @param yd         Initial Y velocity.
     * @param zd         Initial Z velocity.
     * @param spriteSet  The rendering sprite set.
     * @param data       Standard {@link LensParticleData}.
     * @param params     The effect-specific parameters.
     * @return A new {@link ALensParticle} instance.
     */
    ALensParticle create(ClientLevel level, double x, double y, double z, double xd, double yd, double zd, SpriteSet spriteSet, LensParticleData data, P params);
}
