/*
 * Adapts a lens particle factory to the game's particle provider interface, so that each request
 * to spawn a particle goes to the stored factory along with the sprite set and the data and params
 * taken from the options.
 */
package lannerix.sl.shaders.system.lens.registry.factory;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.lens.data.ILensParticleEffectParams;
import lannerix.sl.shaders.system.lens.particles.options.ILensParticleOptions;

public record LensParticlesProvider<P extends ILensParticleEffectParams, O extends ILensParticleOptions<P>>(
        SpriteSet spriteSet, ILensParticleProvider<P> factory
) implements ParticleProvider<O> {

    @Override
    public Particle m_6966_(@NotNull O options,@NotNull ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        // The options are unpacked here, so the factory gets the typed parameter object P rather
        // than the options wrapper.
        return factory.create(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, options.data(), options.params());
    }
}
