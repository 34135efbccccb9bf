/*
 * Registers the client-side particle providers for the lens effect particle types. A fixed list
 * pairs each registered type with the constructor of its particle class, and the
 * provider-registration event handler walks that list, handing each pair to the event as a
 * sprite-set registration. A generic helper keeps the type and provider bound to the same option
 * and parameter types.
 */
package lannerix.sl.shaders.lens.registry;

import java.util.List;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;

import lannerix.sl.shaders.lens.data.ILensEffectParams;
import lannerix.sl.shaders.lens.particles.AdvancedChromaticAberrationParticle;
import lannerix.sl.shaders.lens.particles.ChromaticAberrationParticle;
import lannerix.sl.shaders.lens.particles.ColorGradeParticle;
import lannerix.sl.shaders.lens.particles.ColorWaveDistortionParticle;
import lannerix.sl.shaders.lens.particles.DistortionParticle;
import lannerix.sl.shaders.lens.particles.HueRotationParticle;
import lannerix.sl.shaders.lens.particles.PhaseNoiseParticle;
import lannerix.sl.shaders.lens.particles.PosterizeParticle;
import lannerix.sl.shaders.lens.particles.SharpenParticle;
import lannerix.sl.shaders.lens.particles.ShiningParticle;
import lannerix.sl.shaders.lens.particles.WaveDistortionParticle;
import lannerix.sl.shaders.lens.particles.options.ILensOptions;
import lannerix.sl.shaders.lens.registry.factory.ParticleProviderDef;

public class RegistryLensParticles {

    /**
     * Built when the class loads, and every entry calls get() on its holder at that moment, so
     * this class must not be initialized before the particle type register has been filled. The
     * list holds eleven entries, one for each holder declared in RegistryLensParticlesType.
     */
    private static final List<ParticleProviderDef<?, ?>> DEFINITIONS = List.of(
            new ParticleProviderDef<>(RegistryLensParticlesType.LENS_DISTORTION.get(), DistortionParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.CHROMATIC_ABERRATION.get(), ChromaticAberrationParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.ADVANCED_CHROMATIC_ABERRATION.get(), AdvancedChromaticAberrationParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.COLOR_WAVE_DISTORTION.get(), ColorWaveDistortionParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.WAVE_DISTORTION.get(), WaveDistortionParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.HUE_ROTATION.get(), HueRotationParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.POSTERIZE.get(), PosterizeParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.SHARPEN.get(), SharpenParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.SHINING.get(), ShiningParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.COLOR_GRADE.get(), ColorGradeParticle::new),
            new ParticleProviderDef<>(RegistryLensParticlesType.PHASE_NOISE.get(), PhaseNoiseParticle::new)
    );

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {

        for (ParticleProviderDef<?, ?> def : DEFINITIONS) {
            registerDef(event, def);
        }
    }

    /**
     * Captures the wildcards of one list entry as named type parameters, so def.particleType() and
     * def::createProvider are checked against the same option type; passing both straight from a
     * ParticleProviderDef<?, ?> would capture each wildcard separately and not type-check.
     */
    private static <P extends ILensEffectParams, O extends ILensOptions<P>>
    void registerDef(RegisterParticleProvidersEvent event,
                     ParticleProviderDef<P, O> def) {

        // The event supplies a sprite set for the type and invokes createProvider with it, so each
        // provider is built around the sprites loaded for that particle.
        event.registerSpriteSet(def.particleType(), def::createProvider);
    }
}
