/*
 * Registers a client particle provider for each shader particle type when the particle provider
 * event fires. A fixed list pairs each registered particle type with the constructor of its
 * particle class. The event handler walks that list and passes each pair to a generic helper,
 * which binds the wildcard type arguments so the event call type-checks. A particle type left out
 * of the list gets no provider.
 */
package lannerix.sl.shaders.system.particles.registry;

import java.util.List;

import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import lannerix.sl.shaders.system.particles.data.IShaderParticleEffectParams;
import lannerix.sl.shaders.system.particles.particles.BiGlowLinesShaderParticle;
import lannerix.sl.shaders.system.particles.particles.BiGlowOscillatingLinesShaderParticle;
import lannerix.sl.shaders.system.particles.particles.EclipseShaderParticle;
import lannerix.sl.shaders.system.particles.particles.EmberShaderParticle;
import lannerix.sl.shaders.system.particles.particles.GlowFireShaderParticle;
import lannerix.sl.shaders.system.particles.particles.GlowLinesShaderParticle;
import lannerix.sl.shaders.system.particles.particles.GlowSphereShaderParticle;
import lannerix.sl.shaders.system.particles.particles.LightningShaderParticle;
import lannerix.sl.shaders.system.particles.particles.PrismShaderParticle;
import lannerix.sl.shaders.system.particles.particles.RuneShaderParticle;
import lannerix.sl.shaders.system.particles.particles.WindShaderParticle;
import lannerix.sl.shaders.system.particles.particles.options.IShaderParticleOptions;
import lannerix.sl.shaders.system.particles.registry.factory.ShaderParticleProviderDef;

public class RegistryShaderParticles {
    /**
     * Built when the class is first loaded, which calls get on every particle type RegistryObject,
     * so this class must not be loaded before the particle type registry is filled. It holds
     * eleven pairs, one for each type declared in RegistryShaderParticlesType. Each constructor
     * must fit the factory shape that ShaderParticleProviderDef expects for that type's options.
     */
    private static final List<ShaderParticleProviderDef<?, ?>> DEFINITIONS = List.of(
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.EMBER.get(), EmberShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.GLOW_FIRE.get(), GlowFireShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.PRISM.get(), PrismShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.RUNE.get(), RuneShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.WIND.get(), WindShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.ECLIPSE.get(), EclipseShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.GLOW_LINES.get(), GlowLinesShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.GLOW_SPHERE.get(), GlowSphereShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.BI_GLOW_LINE.get(), BiGlowLinesShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.BI_GLOW_OSCILLATING_LINE.get(), BiGlowOscillatingLinesShaderParticle::new),
            new ShaderParticleProviderDef<>(RegistryShaderParticlesType.LIGHTNING.get(), LightningShaderParticle::new)
    );

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        // Providers are registered in list order, one event call per definition.
        for (ShaderParticleProviderDef<?, ?> def : DEFINITIONS) {
            registerDef(event, def);
        }
    }

    /**
     * The wildcard definition cannot be passed to the event directly, so this method names P and O
     * to link the particle type with the provider it creates.
     */
    private static <P extends IShaderParticleEffectParams, O extends IShaderParticleOptions<P>> void registerDef(
            RegisterParticleProvidersEvent event, ShaderParticleProviderDef<P, O> def) {
        // registerSpriteSet stores the method reference, and the event later calls createProvider
        // with the sprite set loaded for this particle type.
        event.registerSpriteSet(def.particleType(), def::createProvider);
    }
}
