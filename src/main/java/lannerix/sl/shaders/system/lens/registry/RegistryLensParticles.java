/*
 * Pairs each lens particle type with the constructor of the particle class that renders it, and
 * registers a sprite-set based provider for every pair when the particle provider registration
 * event fires. The definitions are built once into a static immutable list. registerParticles
 * walks that list in order and passes each entry to the generic registerDef, which keeps an
 * entry's particle type and provider factory bound to the same option type.
 */
package lannerix.sl.shaders.system.lens.registry;

import java.util.List;

import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.system.lens.data.ILensParticleEffectParams;
import lannerix.sl.shaders.system.lens.particles.AdvancedChromaticAberrationParticle;
import lannerix.sl.shaders.system.lens.particles.ChromaticAberrationParticle;
import lannerix.sl.shaders.system.lens.particles.ColorGradeParticle;
import lannerix.sl.shaders.system.lens.particles.ColorWaveDistortionParticle;
import lannerix.sl.shaders.system.lens.particles.DistortionParticle;
import lannerix.sl.shaders.system.lens.particles.HueRotationParticle;
import lannerix.sl.shaders.system.lens.particles.PhaseNoiseParticle;
import lannerix.sl.shaders.system.lens.particles.PosterizeParticle;
import lannerix.sl.shaders.system.lens.particles.SharpenParticle;
import lannerix.sl.shaders.system.lens.particles.ShiningParticle;
import lannerix.sl.shaders.system.lens.particles.WaveDistortionParticle;
import lannerix.sl.shaders.system.lens.particles.options.ILensParticleOptions;
import lannerix.sl.shaders.system.lens.registry.factory.LensParticleProviderDef;

public class RegistryLensParticles {
    /**
     * Built during class initialization, and each RegistryLensParticlesType entry is resolved with
     * get() right here. Loading this class before the particle type registry is populated
     * therefore fails on the first entry. The wildcard element type lets entries with different
     * params and option types share one list.
     */
    private static final List<LensParticleProviderDef<?, ?>> DEFINITIONS = List.of(
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.LENS_DISTORTION.get(),
                    DistortionParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.CHROMATIC_ABERRATION.get(),
                    ChromaticAberrationParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.ADVANCED_CHROMATIC_ABERRATION.get(),
                    AdvancedChromaticAberrationParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.COLOR_WAVE_DISTORTION.get(),
                    ColorWaveDistortionParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.WAVE_DISTORTION.get(),
                    WaveDistortionParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.HUE_ROTATION.get(),
                    HueRotationParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.POSTERIZE.get(),
                    PosterizeParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.SHARPEN.get(),
                    SharpenParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.SHINING.get(),
                    ShiningParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.COLOR_GRADE.get(),
                    ColorGradeParticle::new
            ),
            new LensParticleProviderDef<>(
                    RegistryLensParticlesType.PHASE_NOISE.get(),
                    PhaseNoiseParticle::new
            )
    );

    /**
     * This static handler runs only if the class is registered on an event bus. It registers each
     * definition once, in list order.
     */
    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        for (var def : DEFINITIONS) {
            // Goes through the typed helper because calling registerSpriteSet directly on a
            // wildcard def would capture unrelated types for the particle type and for the
            // provider factory.
            registerDef(event, def);
        }
    }

    /**
     * Binding P and O here gives def.particleType() and def::createProvider the same option type
     * O, which registerSpriteSet needs to type-check.
     */
    private static <P extends ILensParticleEffectParams, O extends ILensParticleOptions<P>>
    void registerDef(RegisterParticleProvidersEvent event, LensParticleProviderDef<P, O> def) {
        // def::createProvider serves as the factory that receives this type's sprite set, so each
        // particle type gets a provider backed by its own sprites.
        event.registerSpriteSet(def.particleType(), def::createProvider);
    }
}
