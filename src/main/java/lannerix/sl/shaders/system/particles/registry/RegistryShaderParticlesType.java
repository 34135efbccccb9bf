/*
 * Declares the deferred registry for particle types and one RegistryObject for each shader
 * particle effect. Each entry is registered lazily. register stores a supplier that, when the
 * deferred register is processed, wraps the option class's deserializer and codec in a
 * ShaderParticlesType and calls createType to build the real particle type. Every entry passes
 * false for the limiter override. Until the register is processed, get on these fields cannot
 * return a type.
 */
package lannerix.sl.shaders.system.particles.registry;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.particles.particles.options.AShaderParticleTypes;
import lannerix.sl.shaders.system.particles.particles.options.BiGlowLinesShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.BiGlowOscillatingLinesShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.EclipseShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.EmberShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.GlowFireShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.GlowLinesShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.GlowSphereShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.IShaderParticleOptions;
import lannerix.sl.shaders.system.particles.particles.options.LightningShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.PrismShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.RuneShaderOption;
import lannerix.sl.shaders.system.particles.particles.options.WindShaderOption;
import lannerix.sl.shaders.system.particles.registry.factory.ShaderParticlesType;

public class RegistryShaderParticlesType {
    /**
     * Must stay above the entry fields, because static fields initialise in textual order and each
     * entry calls REGISTRY.register while it is being initialised. The register is obtained
     * through the mod's identifier helper for the particle type registry.
     */
    public static final DeferredRegister<ParticleType<?>> REGISTRY =
            SLMShaders.IDENTIFIER.registry(ForgeRegistries.PARTICLE_TYPES);

    /**
     * The shared O makes the deserializer and the codec belong to the same option class. The name
     * becomes the registry path and must be unique within this register.
     */
    private static <O extends IShaderParticleOptions<?>> RegistryObject<AShaderParticleTypes<O>> register(
            String name, ParticleOptions.Deserializer<O> deserializer, MapCodec<O> codec) {
        // A new ShaderParticlesType is made each time the supplier runs; false is its
        // overrideLimiter component.
        return REGISTRY.register(name, () -> new ShaderParticlesType<>(false, deserializer, codec).createType());
    }

    /**
     * For example, "ember" registers a type whose deserializer and codec both come from
     * EmberShaderOption, and the same field is later read by RegistryShaderParticles to attach the
     * ember particle provider.
     */
    public static final RegistryObject<AShaderParticleTypes<EmberShaderOption>> EMBER =
            register("ember", EmberShaderOption.DESERIALIZER, EmberShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<GlowFireShaderOption>> GLOW_FIRE =
            register("glow_fire", GlowFireShaderOption.DESERIALIZER, GlowFireShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<PrismShaderOption>> PRISM =
            register("prism", PrismShaderOption.DESERIALIZER, PrismShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<RuneShaderOption>> RUNE =
            register("rune", RuneShaderOption.DESERIALIZER, RuneShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<WindShaderOption>> WIND =
            register("wind", WindShaderOption.DESERIALIZER, WindShaderOption.CODEC);

    /**
     * The registry path is the singular "bi_glow_line", and the provider list pairs this field
     * with BiGlowLinesShaderParticle.
     */
    public static final RegistryObject<AShaderParticleTypes<BiGlowLinesShaderOption>> BI_GLOW_LINE =
            register("bi_glow_line", BiGlowLinesShaderOption.DESERIALIZER, BiGlowLinesShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<BiGlowOscillatingLinesShaderOption>> BI_GLOW_OSCILLATING_LINE =
            register("bi_glow_oscillating_line", BiGlowOscillatingLinesShaderOption.DESERIALIZER, BiGlowOscillatingLinesShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<EclipseShaderOption>> ECLIPSE =
            register("eclipse", EclipseShaderOption.DESERIALIZER, EclipseShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<GlowLinesShaderOption>> GLOW_LINES =
            register("glow_lines", GlowLinesShaderOption.DESERIALIZER, GlowLinesShaderOption.CODEC);

    public static final RegistryObject<AShaderParticleTypes<GlowSphereShaderOption>> GLOW_SPHERE =
            register("glow_sphere", GlowSphereShaderOption.DESERIALIZER, GlowSphereShaderOption.CODEC);

    /**
     * Declared last, but the provider list reads these fields by name, so declaration order here
     * does not set provider registration order.
     */
    public static final RegistryObject<AShaderParticleTypes<LightningShaderOption>> LIGHTNING =
            register("lightning", LightningShaderOption.DESERIALIZER, LightningShaderOption.CODEC);

}
