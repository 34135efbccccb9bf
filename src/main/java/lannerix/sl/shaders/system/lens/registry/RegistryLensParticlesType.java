/*
 * Declares the deferred particle type register for the lens effects, with one registry entry per
 * effect that pairs a registry name with that option class's DESERIALIZER and CODEC. register only
 * queues a supplier: the LensParticlesType is built and its particle type created when the
 * deferred register fires. Code reading the public RegistryObject fields, such as
 * RegistryLensParticles and each option's m_6012_, must wait until then. The per-entry comments
 * below only name the effect.
 */
package lannerix.sl.shaders.system.lens.registry;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.lens.particles.options.ALensParticleTypes;
import lannerix.sl.shaders.system.lens.particles.options.AdvancedChromaticAberrationOption;
import lannerix.sl.shaders.system.lens.particles.options.ChromaticAberrationOption;
import lannerix.sl.shaders.system.lens.particles.options.ColorGradeOption;
import lannerix.sl.shaders.system.lens.particles.options.ColorWaveDistortionOption;
import lannerix.sl.shaders.system.lens.particles.options.DistortionOption;
import lannerix.sl.shaders.system.lens.particles.options.HueRotationOption;
import lannerix.sl.shaders.system.lens.particles.options.ILensParticleOptions;
import lannerix.sl.shaders.system.lens.particles.options.PhaseNoiseOption;
import lannerix.sl.shaders.system.lens.particles.options.PosterizeOption;
import lannerix.sl.shaders.system.lens.particles.options.SharpenOption;
import lannerix.sl.shaders.system.lens.particles.options.ShiningOption;
import lannerix.sl.shaders.system.lens.particles.options.WaveDistortionOption;
import lannerix.sl.shaders.system.lens.registry.factory.LensParticlesType;

/**
 * All members are static, and the entries are created in declaration order when the class first
 * initializes.
 */
public class RegistryLensParticlesType {
    /**
     * This field must stay declared above every entry. Static fields initialize top to bottom, so
     * the register calls below would otherwise run while REGISTRY is still null and throw.
     */
    public static final DeferredRegister<ParticleType<?>> REGISTRY = SLMShaders.IDENTIFIER.registry(ForgeRegistries.PARTICLE_TYPES);

    /**
     * Ties the deserializer and the codec to the same option type O, so a mismatched pair from two
     * option classes does not compile. The name becomes the path of the registry key, and
     * DeferredRegister rejects the same name registered twice.
     */
    private static <O extends ILensParticleOptions<?>> RegistryObject<ALensParticleTypes<O>> register(
            String name,
            ParticleOptions.Deserializer<O> deserializer,
            MapCodec<O> codec) {
        // The lambda postpones construction until registration time. A fresh LensParticlesType is
        // made per entry, and only the type returned by createType() is stored in the register.
        return REGISTRY.register(name, () -> new LensParticlesType<>(false, deserializer, codec).createType());
    }

    // Distortion
    public static final RegistryObject<ALensParticleTypes<DistortionOption>> LENS_DISTORTION = register(
            "distortion", DistortionOption.DESERIALIZER, DistortionOption.CODEC
    );

    // Chromatic Aberration
    public static final RegistryObject<ALensParticleTypes<ChromaticAberrationOption>> CHROMATIC_ABERRATION = register(
            "chromatic_aberration", ChromaticAberrationOption.DESERIALIZER, ChromaticAberrationOption.CODEC
    );

    // Advanced Chromatic Aberration
    public static final RegistryObject<ALensParticleTypes<AdvancedChromaticAberrationOption>> ADVANCED_CHROMATIC_ABERRATION = register(
            "advanced_chromatic_aberration", AdvancedChromaticAberrationOption.DESERIALIZER, AdvancedChromaticAberrationOption.CODEC
    );

    // Color Wave Distortion
    public static final RegistryObject<ALensParticleTypes<ColorWaveDistortionOption>> COLOR_WAVE_DISTORTION = register(
            "color_wave_distortion", ColorWaveDistortionOption.DESERIALIZER, ColorWaveDistortionOption.CODEC
    );

    // Wave Distortion
    public static final RegistryObject<ALensParticleTypes<WaveDistortionOption>> WAVE_DISTORTION = register(
            "wave_distortion", WaveDistortionOption.DESERIALIZER, WaveDistortionOption.CODEC
    );

    // Hue Rotation
    public static final RegistryObject<ALensParticleTypes<HueRotationOption>> HUE_ROTATION = register(
            "hue_rotation", HueRotationOption.DESERIALIZER, HueRotationOption.CODEC
    );

    // Posterize
    public static final RegistryObject<ALensParticleTypes<PosterizeOption>> POSTERIZE = register(
            "posterize", PosterizeOption.DESERIALIZER, PosterizeOption.CODEC
    );

    // Sharpen
    public static final RegistryObject<ALensParticleTypes<SharpenOption>> SHARPEN = register(
            "sharpen", SharpenOption.DESERIALIZER, SharpenOption.CODEC
    );

    // Shining
    public static final RegistryObject<ALensParticleTypes<ShiningOption>> SHINING = register(
            "shining", ShiningOption.DESERIALIZER, ShiningOption.CODEC
    );

    // Color Grade
    public static final RegistryObject<ALensParticleTypes<ColorGradeOption>> COLOR_GRADE = register(
            "color_grade", ColorGradeOption.DESERIALIZER, ColorGradeOption.CODEC
    );

    // Phase Noise
    public static final RegistryObject<ALensParticleTypes<PhaseNoiseOption>> PHASE_NOISE = register(
            "phase_noise", PhaseNoiseOption.DESERIALIZER, PhaseNoiseOption.CODEC
    );

}
