package lannerix.sl.shaders.chains;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import lannerix.sl.shaders.data.AdvancedChromaticAberrationParams;
import lannerix.sl.shaders.data.BiColorOverlayParams;
import lannerix.sl.shaders.data.BloomParams;
import lannerix.sl.shaders.data.CRTScanFilterParams;
import lannerix.sl.shaders.data.ChromaticAberrationParams;
import lannerix.sl.shaders.data.ColorGradeParams;
import lannerix.sl.shaders.data.ColorOverlayParams;
import lannerix.sl.shaders.data.ColorWaveDistortionParams;
import lannerix.sl.shaders.data.ColoredImpactFrameParams;
import lannerix.sl.shaders.data.FocusBlurParams;
import lannerix.sl.shaders.data.GlowParams;
import lannerix.sl.shaders.data.HueRotationParams;
import lannerix.sl.shaders.data.IShaderParameters;
import lannerix.sl.shaders.data.ImpactFrameParams;
import lannerix.sl.shaders.data.NoiseOverlayParams;
import lannerix.sl.shaders.data.PhaseNoiseParams;
import lannerix.sl.shaders.data.PosterizeParams;
import lannerix.sl.shaders.data.RadialBlurInParams;
import lannerix.sl.shaders.data.RadialBlurOutParams;
import lannerix.sl.shaders.data.ScreenDistortionParams;
import lannerix.sl.shaders.data.SharpenParams;
import lannerix.sl.shaders.data.WaveDistortionParams;

/**
 * Each constant pairs an effect with its codecSTC and codecCTS codecs for that effect's own
 * parameter type.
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
     * The wildcard lets each constant hold a codec typed to its own params class; the accessors
     * widen it to IShaderParameters.
     */
    private final StreamCodec<FriendlyByteBuf, ? extends IShaderParameters> codecSTC;
    private final StreamCodec<FriendlyByteBuf, ? extends IShaderParameters> codecCTS;

    ShaderEffectList(StreamCodec<FriendlyByteBuf, ? extends IShaderParameters> codecSTC, StreamCodec<FriendlyByteBuf, ? extends IShaderParameters> codecCTS) {
        this.codecSTC = codecSTC;
        this.codecCTS = codecCTS;
    }

    /**
     * The cast is unchecked. The returned codec still expects this constant's concrete params
     * type, so encoding a different IShaderParameters through it fails at runtime, not at compile
     * time.
     */
    @SuppressWarnings("unchecked")
    public StreamCodec<FriendlyByteBuf, IShaderParameters> codecSTC() {
        return (StreamCodec<FriendlyByteBuf, IShaderParameters>) this.codecSTC;
    }

    /**
     * Same unchecked widening as codecSTC(): pass only the params type that matches this constant.
     */
    @SuppressWarnings("unchecked")
    public StreamCodec<FriendlyByteBuf, IShaderParameters> codecCTS() {
        return (StreamCodec<FriendlyByteBuf, IShaderParameters>) this.codecCTS;
    }
}
