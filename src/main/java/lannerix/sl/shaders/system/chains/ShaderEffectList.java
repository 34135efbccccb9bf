/*
 * Enumerates the screen shader effects and binds each one to the two codec packets, STC and CTS,
 * declared on its own parameters class. Effect implementations such as FocusBlurEffect report
 * their constant through effectType(). Code that holds only a constant reaches the matching codecs
 * through codecSTC() and codecCTS(). The constants hold no mutable state, so the mapping is fixed
 * once the enum class initialises.
 */
package lannerix.sl.shaders.system.chains;

import com.mojang.brigadier.suggestion.SuggestionProvider;

import net.minecraft.commands.CommandSourceStack;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.commands.ShadersCommandsProviders;
import lannerix.sl.shaders.system.chains.builder.AdvancedChromaticAberrationParams;
import lannerix.sl.shaders.system.chains.builder.BiColorOverlayParams;
import lannerix.sl.shaders.system.chains.builder.BloomParams;
import lannerix.sl.shaders.system.chains.builder.CRTScanFilterParams;
import lannerix.sl.shaders.system.chains.builder.ChromaticAberrationParams;
import lannerix.sl.shaders.system.chains.builder.ColorGradeParams;
import lannerix.sl.shaders.system.chains.builder.ColorOverlayParams;
import lannerix.sl.shaders.system.chains.builder.ColorWaveDistortionParams;
import lannerix.sl.shaders.system.chains.builder.ColoredImpactFrameParams;
import lannerix.sl.shaders.system.chains.builder.FocusBlurParams;
import lannerix.sl.shaders.system.chains.builder.GlowParams;
import lannerix.sl.shaders.system.chains.builder.HueRotationParams;
import lannerix.sl.shaders.system.chains.builder.IShaderParameters;
import lannerix.sl.shaders.system.chains.builder.ImpactFrameParams;
import lannerix.sl.shaders.system.chains.builder.NoiseOverlayParams;
import lannerix.sl.shaders.system.chains.builder.PhaseNoiseParams;
import lannerix.sl.shaders.system.chains.builder.PosterizeParams;
import lannerix.sl.shaders.system.chains.builder.RadialBlurInParams;
import lannerix.sl.shaders.system.chains.builder.RadialBlurOutParams;
import lannerix.sl.shaders.system.chains.builder.ScreenDistortionParams;
import lannerix.sl.shaders.system.chains.builder.SharpenParams;
import lannerix.sl.shaders.system.chains.builder.WaveDistortionParams;

/**
 * Declaration order sets ordinal() and the order of values(), so inserting or reordering constants
 * changes both for any code that depends on them. Constant names do not always match their params
 * class; CRT_FILTER, for example, uses CRTScanFilterParams.
 */
public enum ShaderEffectList {
    COLOR_OVERLAY(ColorOverlayParams.STC_CODEC, ColorOverlayParams.CTS_CODEC),
    IMPACT_FRAME(ImpactFrameParams.STC_CODEC, ImpactFrameParams.CTS_CODEC),
    NOISE_OVERLAY(NoiseOverlayParams.STC_CODEC, NoiseOverlayParams.CTS_CODEC),
    RADIAL_BLUR_IN(RadialBlurInParams.STC_CODEC, RadialBlurInParams.CTS_CODEC),
    RADIAL_BLUR_OUT(RadialBlurOutParams.STC_CODEC, RadialBlurOutParams.CTS_CODEC),
    CHROMATIC_ABERRATION(ChromaticAberrationParams.STC_CODEC, ChromaticAberrationParams.CTS_CODEC),
    ADVANCED_CHROMATIC_ABERRATION(AdvancedChromaticAberrationParams.STC_CODEC, AdvancedChromaticAberrationParams.CTS_CODEC),
    BI_COLOR_OVERLAY(BiColorOverlayParams.STC_CODEC, BiColorOverlayParams.CTS_CODEC),
    FOCUS_BLUR(FocusBlurParams.STC_CODEC, FocusBlurParams.CTS_CODEC),
    CRT_FILTER(CRTScanFilterParams.STC_CODEC, CRTScanFilterParams.CTS_CODEC),
    GLOW(GlowParams.STC_CODEC, GlowParams.CTS_CODEC),
    COLORED_IMPACT_FRAME(ColoredImpactFrameParams.STC_CODEC, ColoredImpactFrameParams.CTS_CODEC),
    PHASE_NOISE(PhaseNoiseParams.STC_CODEC, PhaseNoiseParams.CTS_CODEC),
    SHARPEN(SharpenParams.STC_CODEC, SharpenParams.CTS_CODEC),
    WAVE_DISTORTION(WaveDistortionParams.STC_CODEC, WaveDistortionParams.CTS_CODEC),
    COLOR_WAVE_DISTORTION(ColorWaveDistortionParams.STC_CODEC, ColorWaveDistortionParams.CTS_CODEC),
    HUE_ROTATION(HueRotationParams.STC_CODEC, HueRotationParams.CTS_CODEC),
    COLOR_GRADE(ColorGradeParams.STC_CODEC, ColorGradeParams.CTS_CODEC),
    SCREEN_DISTORTION(ScreenDistortionParams.STC_CODEC, ScreenDistortionParams.CTS_CODEC),
    POSTERIZE(PosterizeParams.STC_CODEC, PosterizeParams.CTS_CODEC),
    BLOOM(BloomParams.STC_CODEC, BloomParams.CTS_CODEC);

    /**
     * Suggests the effect names for a type argument; the same provider as
     * ShadersCommandsProviders.SHADER_LIST.
     */
    public static final SuggestionProvider<CommandSourceStack> SHADER_LIST = ShadersCommandsProviders.SHADER_LIST;

    /**
     * Kept as wildcards because each constant holds codecs for a different IShaderParameters
     * subtype; the accessors below widen them to a common type.
     */
    private final CodecPacket<? extends IShaderParameters> codecSTC;
    private final CodecPacket<? extends IShaderParameters> codecCTS;

    /**
     * Takes the two codecs of a single params class in STC, CTS order; swapping the arguments
     * would make codecSTC() return the CTS codec for that effect.
     */
    ShaderEffectList(CodecPacket<? extends IShaderParameters> codecSTC, CodecPacket<? extends IShaderParameters> codecCTS) {
        this.codecSTC = codecSTC;
        this.codecCTS = codecCTS;
    }

    /**
     * The cast is unchecked and erased at runtime, so nothing here verifies that parameters later
     * handed to the returned codec belong to this effect's params class. Keeping each effect's
     * parameters with its own constant is up to the caller.
     */
    @SuppressWarnings("unchecked")
    public CodecPacket<IShaderParameters> codecSTC() {
        return (CodecPacket<IShaderParameters>) this.codecSTC;
    }

    /**
     * Same unchecked widening as codecSTC(), applied to the CTS codec.
     */
    @SuppressWarnings("unchecked")
    public CodecPacket<IShaderParameters> codecCTS() {
        return (CodecPacket<IShaderParameters>) this.codecCTS;
    }
}
