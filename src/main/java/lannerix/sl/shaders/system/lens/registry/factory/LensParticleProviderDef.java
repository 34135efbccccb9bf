package lannerix.sl.shaders.system.lens.registry.factory;

import net.minecraft.client.particle.ParticleProvider;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.core.particles.ParticleType;

import lannerix.sl.library.annotations.Experimental;
import lannerix.sl.library.annotations.Internal;
import lannerix.sl.shaders.system.lens.data.ILensParticleEffectParams;
import lannerix.sl.shaders.system.lens.particles.options.ILensParticleOptions;

/**
 * Definition that associates a Minecraft {@link ParticleType} with its visual factory.
 * <p>
 * This record is the entry point for LensFX registration, linking the
 * underlying Forge particle type (which works with the existing Packet system) with
 * LensFX's shader-accelerated rendering logic.
 * </p>
 * @param particleType The Forge {@link ParticleType} instance.
 * @param factory      The {@link ILensParticleProvider} responsible for spawning
 * the {@link ALensParticle}.
 *
 * @param <P> The type of {@link ILensParticleEffectParams} used by the effect.
 * @param <O> The type of {@link ILensParticleOptions} used by the particle.
 * @since 2.2
 */
@Experimental(since = "2.2", note = "Behavior or statements may change over time")
@Internal
public record LensParticleProviderDef<P extends ILensParticleEffectParams, O extends ILensParticleOptions<P>>(
        ParticleType<O> particleType,
        ILensParticleProvider<P> factory
) {

    /**
     * Factory method to create a {@link LensParticlesProvider} for this definition.
     * @param spriteSet The {@link SpriteSet} received from the Forge register event.
     *
     * @return A configured {@link LensParticlesProvider} instance.
     */
    public ParticleProvider<O> createProvider(SpriteSet spriteSet) {
        // Each call builds a new provider. The providers share this definition's factory, and each
        // one keeps the given sprite set for every particle it creates. The type parameters are
        // inferred from this record's P and O, so the provider handles the same options type as
        // particleType.
        return new LensParticlesProvider<>(spriteSet, factory);
    }
}
