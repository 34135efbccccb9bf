/*
 * Adapts a LensParticleFactory to the game's ParticleProvider interface. The record holds one
 * sprite set and one factory, and each createParticle call splits the options into data and
 * params, then forwards them with position and speed.
 */
package lannerix.sl.shaders.lens.registry.factory;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.ILensEffectParams;
import lannerix.sl.shaders.lens.particles.ILensParticleOptions;

public record LensProvider<P extends ILensEffectParams, O extends ILensParticleOptions<P>>(
        SpriteSet spriteSet,
        LensParticleFactory<P> factory
) implements ParticleProvider<O> {

    @Override
    public Particle createParticle(
            @NotNull O options,
            @NotNull ClientLevel level,
            double x, double y, double z,
            double xSpeed, double ySpeed, double zSpeed
    ) {
        // The sprite set comes from the record, not the options, so every particle made by this
        // provider shares it.
        return this.factory.create(
                level, x, y, z, xSpeed, ySpeed, zSpeed,
                this.spriteSet,
                options.data(),
                options.params()
        );
    }
}
