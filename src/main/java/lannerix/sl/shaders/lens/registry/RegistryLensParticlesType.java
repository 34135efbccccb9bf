/*
 * Declares the particle types for the lens effects in one deferred register under the
 * "slm_shaders" namespace. Each public holder is created through the register helper, which defers
 * building the type until the register runs and gives it the option record's map and stream
 * codecs, so each type can encode and decode its own options. Holders resolve to real types only
 * after the register has been attached to the loader and its registration pass has run; getType in
 * the option records and the provider list in RegistryLensParticles both depend on that.
 */
package lannerix.sl.shaders.lens.registry;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

import lannerix.sl.shaders.lens.particles.options.ALensTypes;
import lannerix.sl.shaders.lens.particles.options.AdvancedChromaticAberrationOption;
import lannerix.sl.shaders.lens.particles.options.ChromaticAberrationOption;
import lannerix.sl.shaders.lens.particles.options.ColorGradeOption;
import lannerix.sl.shaders.lens.particles.options.ColorWaveDistortionOption;
import lannerix.sl.shaders.lens.particles.options.DistortionOption;
import lannerix.sl.shaders.lens.particles.options.HueRotationOption;
import lannerix.sl.shaders.lens.particles.options.ILensOptions;
import lannerix.sl.shaders.lens.particles.options.PhaseNoiseOption;
import lannerix.sl.shaders.lens.particles.options.PosterizeOption;
import lannerix.sl.shaders.lens.particles.options.SharpenOption;
import lannerix.sl.shaders.lens.particles.options.ShiningOption;
import lannerix.sl.shaders.lens.particles.options.WaveDistortionOption;
import lannerix.sl.shaders.lens.registry.factory.LensParticlesType;

public class RegistryLensParticlesType {
    /**
     * Must stay declared above the holder fields: static initializers run in source order, and the
     * holders call register, which uses this field.
     */
    public static final DeferredRegister<ParticleType<?>> REGISTRY =
            DeferredRegister.create(BuiltInRegistries.PARTICLE_TYPE, "slm_shaders");


    /**
     * The stream codec bound accepts codecs written against any supertype of
     * RegistryFriendlyByteBuf. The name becomes the path of the id, so register("posterize", ...)
     * yields slm_shaders:posterize, and the register rejects a repeated name.
     */
    private static <O extends ILensOptions<?>>
    DeferredHolder<ParticleType<?>, ALensTypes<O>> register(String name,
                                                            MapCodec<O> codec,
                                                            StreamCodec<? super RegistryFriendlyByteBuf, O> streamCodec) {
        // The supplier is invoked only during registration, so LensParticlesType is constructed
        // and createType called then, not when this class loads.
        return REGISTRY.register(name,
                () -> new LensParticlesType<>(false, codec, streamCodec).createType()
        );
    }

    /**
     * Each holder's second type argument ties the registered type to one option record, which lets
     * the option's getType and the providers in RegistryLensParticles agree on the options class.
     */
    public static final DeferredHolder<ParticleType<?>, ALensTypes<DistortionOption>> LENS_DISTORTION =
            register("distortion", DistortionOption.CODEC, DistortionOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<ChromaticAberrationOption>> CHROMATIC_ABERRATION =
            register("chromatic_aberration", ChromaticAberrationOption.CODEC, ChromaticAberrationOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<AdvancedChromaticAberrationOption>> ADVANCED_CHROMATIC_ABERRATION =
            register("advanced_chromatic_aberration", AdvancedChromaticAberrationOption.CODEC, AdvancedChromaticAberrationOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<ColorWaveDistortionOption>> COLOR_WAVE_DISTORTION =
            register("color_wave_distortion", ColorWaveDistortionOption.CODEC, ColorWaveDistortionOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<WaveDistortionOption>> WAVE_DISTORTION =
            register("wave_distortion", WaveDistortionOption.CODEC, WaveDistortionOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<HueRotationOption>> HUE_ROTATION =
            register("hue_rotation", HueRotationOption.CODEC, HueRotationOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<PosterizeOption>> POSTERIZE =
            register("posterize", PosterizeOption.CODEC, PosterizeOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<SharpenOption>> SHARPEN =
            register("sharpen", SharpenOption.CODEC, SharpenOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<ShiningOption>> SHINING =
            register("shining", ShiningOption.CODEC, ShiningOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<ColorGradeOption>> COLOR_GRADE =
            register("color_grade", ColorGradeOption.CODEC, ColorGradeOption.STREAM_CODEC);

    public static final DeferredHolder<ParticleType<?>, ALensTypes<PhaseNoiseOption>> PHASE_NOISE =
            register("phase_noise", PhaseNoiseOption.CODEC, PhaseNoiseOption.STREAM_CODEC);
}
