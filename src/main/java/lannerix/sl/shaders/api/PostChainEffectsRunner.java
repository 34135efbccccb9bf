/*
 * Each public method builds one post chain effect through the private run helper. The helper
 * fetches the client instance at call time and passes it to a lambda that calls the effect's
 * constructor. Any exception from construction is logged with the effect's ShaderEffectList type,
 * and null is returned in its place. Every timed method takes in, hold and out in that order and
 * passes its values through unchanged, so callers holding the durations in another order must
 * reorder them.
 */
package lannerix.sl.shaders.api;

import org.jetbrains.annotations.Nullable;

import net.minecraft.client.Minecraft;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.effects.blur.FocusBlurEffect;
import lannerix.sl.shaders.system.chains.effects.blur.RadialBlurInEffect;
import lannerix.sl.shaders.system.chains.effects.blur.RadialBlurOutEffect;
import lannerix.sl.shaders.system.chains.effects.chromatic.AdvancedChromaticAberrationEffect;
import lannerix.sl.shaders.system.chains.effects.chromatic.ChromaticAberrationEffect;
import lannerix.sl.shaders.system.chains.effects.color.BiColorOverlayEffect;
import lannerix.sl.shaders.system.chains.effects.color.ColorGradeEffect;
import lannerix.sl.shaders.system.chains.effects.color.ColorOverlayEffect;
import lannerix.sl.shaders.system.chains.effects.color.ColorWaveDistortionEffect;
import lannerix.sl.shaders.system.chains.effects.color.HueRotationEffect;
import lannerix.sl.shaders.system.chains.effects.crt.CRTScanLineFilterEffect;
import lannerix.sl.shaders.system.chains.effects.distortion.NoiseOverlayEffect;
import lannerix.sl.shaders.system.chains.effects.distortion.PhaseNoiseEffect;
import lannerix.sl.shaders.system.chains.effects.distortion.ScreenDistortionEffect;
import lannerix.sl.shaders.system.chains.effects.distortion.WaveDistortionEffect;
import lannerix.sl.shaders.system.chains.effects.image.PosterizeEffect;
import lannerix.sl.shaders.system.chains.effects.image.SharpenEffect;
import lannerix.sl.shaders.system.chains.effects.impact.ColoredImpactFrameEffect;
import lannerix.sl.shaders.system.chains.effects.impact.ImpactFrameEffect;
import lannerix.sl.shaders.system.chains.effects.shining.BloomEffect;
import lannerix.sl.shaders.system.chains.effects.shining.GlowEffect;

/**
 * Starts post chain effects on this client. Each effect registers itself and runs until its
 * phases end; the created effect is returned, or null when it could not be built.
 */
public class PostChainEffectsRunner {

    /**
     * Unlike Supplier or Function, create may throw any checked exception, so a constructor that
     * declares one fits in a lambda.
     */
    @FunctionalInterface
    private interface EffectFactory {
        /**
         * Receives the client instance that run fetched, not one captured by the caller.
         */
        IChainEffect create(Minecraft mc) throws Exception;
    }

    /**
     * The type argument is used only in the log message. Only Exception is caught, so an Error
     * still propagates, and callers of every public method must handle a null result.
     */
    private static IChainEffect run(ShaderEffectList type, EffectFactory factory) {
        try {
            // The effect is built here on the calling thread, inside the try block.
            return factory.create(Minecraft.m_91087_());
        } catch (Exception e) {
            // SLF4J fills the one placeholder with the type and, seeing a throwable left over as
            // the last argument, logs it with its stack trace.
            SLMShaders.LOGGER.error("Could not build the {} effect", type, e);
            return null;
        }
    }

    /**
     * in, hold and out are tick counts for the rising, full and falling phases of the effect.
     */
    public static IChainEffect runRadialBlurIn(@Nullable String id, int in, int hold, int out, float strength, int samples) {
        return run(ShaderEffectList.RADIAL_BLUR_IN, mc -> new RadialBlurInEffect(mc, id, in, hold, out, strength, samples));
    }

    public static IChainEffect runRadialBlurOut(@Nullable String id, int in, int hold, int out, float strength, int samples) {
        return run(ShaderEffectList.RADIAL_BLUR_OUT, mc -> new RadialBlurOutEffect(mc, id, in, hold, out, strength, samples));
    }

    /**
     * Takes one time value instead of in, hold and out phases.
     */
    public static IChainEffect runNoiseOverlay(@Nullable String id, int time, float intensity, float scale, RGB color) {
        return run(ShaderEffectList.NOISE_OVERLAY, mc -> new NoiseOverlayEffect(mc, id, time, intensity, scale, color));
    }

    public static IChainEffect runColorOverlay(@Nullable String id, int in, int hold, int out, float intensity, RGB color) {
        return run(ShaderEffectList.COLOR_OVERLAY, mc -> new ColorOverlayEffect(mc, id, in, hold, out, intensity, color));
    }

    /**
     * useAberration is passed straight to the effect constructor.
     */
    public static IChainEffect runImpactFrame(@Nullable String id, int in, int hold, int out, float intensity, float speed, boolean useAberration) {
        return run(ShaderEffectList.IMPACT_FRAME, mc -> new ImpactFrameEffect(mc, id, in, hold, out, intensity, speed, useAberration));
    }

    /**
     * This method takes colorDark, colorLight and then contrast, while runBiColorOverlay takes
     * contrast before the two colours.
     */
    public static IChainEffect runImpactFrameColor(@Nullable String id, int in, int hold, int out, float intensity, float speed,
                                                   RGB colorDark, RGB colorLight, float contrast, boolean useAberration) {
        return run(ShaderEffectList.COLORED_IMPACT_FRAME, mc -> new ColoredImpactFrameEffect(mc, id, in, hold, out, intensity, speed,
                colorDark, colorLight, contrast, useAberration));
    }

    public static IChainEffect runChromaticAberration(@Nullable String id, int in, int hold, int out, float intensity) {
        return run(ShaderEffectList.CHROMATIC_ABERRATION, mc -> new ChromaticAberrationEffect(mc, id, in, hold, out, intensity));
    }

    public static IChainEffect runAdvancedChromaticAberration(@Nullable String id, int in, int hold, int out, float intensity, float radius) {
        return run(ShaderEffectList.ADVANCED_CHROMATIC_ABERRATION, mc -> new AdvancedChromaticAberrationEffect(mc, id, in, hold, out, intensity, radius));
    }

    public static IChainEffect runFocusBlur(@Nullable String id, int in, int hold, int out, float intensity, float radius, float fallOff, float maxBlur) {
        return run(ShaderEffectList.FOCUS_BLUR, mc -> new FocusBlurEffect(mc, id, in, hold, out, intensity, radius, fallOff, maxBlur));
    }

    public static IChainEffect runPhaseNoise(@Nullable String id, int in, int hold, int out, float intensity) {
        return run(ShaderEffectList.PHASE_NOISE, mc -> new PhaseNoiseEffect(mc, id, in, hold, out, intensity));
    }

    public static IChainEffect runCRTFilter(@Nullable String id, int in, int hold, int out, float lineWidth, float darkFactor, float distortion) {
        return run(ShaderEffectList.CRT_FILTER, mc -> new CRTScanLineFilterEffect(mc, id, in, hold, out, lineWidth, darkFactor, distortion));
    }

    /**
     * Here contrast comes before the colours, the reverse of runImpactFrameColor's order.
     */
    public static IChainEffect runBiColorOverlay(@Nullable String id, int in, int hold, int out, float intensity, float contrast, RGB colorDark, RGB colorLight) {
        return run(ShaderEffectList.BI_COLOR_OVERLAY, mc -> new BiColorOverlayEffect(mc, id, in, hold, out, intensity, contrast, colorDark, colorLight));
    }

    public static IChainEffect runGlow(@Nullable String id, int in, int hold, int out, float intensity, float threshold, RGB color) {
        return run(ShaderEffectList.GLOW, mc -> new GlowEffect(mc, id, in, hold, out, intensity, threshold, color));
    }

    public static IChainEffect runSharpen(@Nullable String id, int in, int hold, int out, float amount, float radius, float threshold) {
        return run(ShaderEffectList.SHARPEN, mc -> new SharpenEffect(mc, id, in, hold, out, amount, radius, threshold));
    }

    public static IChainEffect runWaveDistortion(@Nullable String id, int in, int hold, int out, float amplitude, float frequency, float speed) {
        return run(ShaderEffectList.WAVE_DISTORTION, mc -> new WaveDistortionEffect(mc, id, in, hold, out, amplitude, frequency, speed));
    }

    /**
     * Takes a base hue and a speed and no intensity value.
     */
    public static IChainEffect runHueRotation(@Nullable String id, int in, int hold, int out, float baseHue, float speed) {
        return run(ShaderEffectList.HUE_ROTATION, mc -> new HueRotationEffect(mc, id, in, hold, out, baseHue, speed));
    }

    /**
     * ColorGradeParams passes its values in this same order: temperature, brightness, contrast,
     * saturation.
     */
    public static IChainEffect runColorGrade(@Nullable String id, int in, int hold, int out, float temperature, float brightness, float contrast, float saturation) {
        return run(ShaderEffectList.COLOR_GRADE, mc -> new ColorGradeEffect(mc, id, in, hold, out, temperature, brightness, contrast, saturation));
    }

    /**
     * ringWidth sits between amplitude and speed.
     */
    public static IChainEffect runScreenDistortion(@Nullable String id, int in, int hold, int out, float amplitude, float ringWidth, float speed) {
        return run(ShaderEffectList.SCREEN_DISTORTION, mc -> new ScreenDistortionEffect(mc, id, in, hold, out, amplitude, ringWidth, speed));
    }

    public static IChainEffect runColorWaveDistortion(@Nullable String id, int in, int hold, int out, float amplitude, float frequency, float speed,
                                                      float colorStrength, RGB color) {
        return run(ShaderEffectList.COLOR_WAVE_DISTORTION, mc -> new ColorWaveDistortionEffect(mc, id, in, hold, out, amplitude, frequency, speed, colorStrength, color));
    }

    /**
     * levels comes before intensity.
     */
    public static IChainEffect runPosterize(@Nullable String id, int in, int hold, int out, float levels, float intensity) {
        return run(ShaderEffectList.POSTERIZE, mc -> new PosterizeEffect(mc, id, in, hold, out, levels, intensity));
    }

    public static IChainEffect runBloom(@Nullable String id, int in, int hold, int out, float intensity, float threshold, float softness,
                                       float radius, RGB color) {
        // The colour argument comes last, after the four numeric values.
        return run(ShaderEffectList.BLOOM, mc -> new BloomEffect(mc, id, in, hold, out, intensity, threshold, softness, radius, color));
    }
}
