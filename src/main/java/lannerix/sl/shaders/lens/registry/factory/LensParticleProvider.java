package lannerix.sl.shaders.lens.registry.factory;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.lens.data.ILensEffectParams;
import lannerix.sl.shaders.lens.particles.ILensOptions;

/**
 * A {@link ParticleProvider} for LensFX particles, primarily used on the client during particle spawning.
 * <p>
 * This record maps the {@link ILensOptions} (which holds the particle's configuration) to an
 * {@link ILensParticleFactory} and the particle's {@link SpriteSet}, facilitating the creation
 * of the particle instance when Minecraft sends the particle data from the server.
 * </p>
 *
 * @param <P> The specific type of {@link ILensEffectParams}.
 * @param <O> The specific type of {@link ILensOptions} containing the particle's metadata.
 */
public record LensParticleProvider<P extends ILensEffectParams, O extends ILensOptions<P>>(
        SpriteSet spriteSet,
        ILensParticleFactory<P> factory
) implements ParticleProvider<O> {

    /**
     * Constructs a client-side {@link Particle} instance based on the provided configuration.
     * @param options The options containing the particle's {@link LensParticleData} and {@link ILensEffectParams}.
     * @param level   The {@link ClientLevel} instance where the particle is spawned.
     * @param x       The initial X coordinate.
     * @param y       The initial Y coordinate.
     * @param z       The initial Z coordinate.
     * @param xd      The initial X velocity.
     * @param yd      The initial Y velocity.
     * @param zd      The initial Z velocity.
     * @return The newly created {@link Particle} instance.
     */
    @Override
    public Particle createParticle(@NotNull O options, @NotNull ClientLevel level, double x, double y, double z, double xd, double yd, double zd) {
        // Because O is bound to ILensOptions<P>, params() already has the factory's type P, so no
        // cast is needed. The sprite set is the one fixed when this provider was built, and every
        // particle it spawns shares it.
        return factory.create(level, x, y, z, xd, yd, zd, spriteSet, options.data(), options.params());
    }
}
