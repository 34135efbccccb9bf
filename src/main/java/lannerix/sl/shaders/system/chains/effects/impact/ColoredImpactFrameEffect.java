/*
 * Drives a colored impact-frame post chain with its own tick counter and creates companion effects
 * alongside it. The constructor first creates a RadialBlurInEffect, then builds and registers this
 * chain. After that it creates a ChromaticAberrationEffect when chromatic is set, and a
 * PhaseNoiseEffect in every case, all with the same id and tick timings. On each handler callback,
 * update first samples the main render target to refresh cappedGray and impactThreshold.
 * updateUniforms then writes the phase curve, those values, the two colors and the contrast to
 * every pass and advances elapsed, calling dispose once elapsed reaches the summed tick count. No
 * ShaderPhaseManager is used here; the timing lives in inTime, holdTime, outTime and elapsed.
 */
package lannerix.sl.shaders.system.chains.effects.impact;

import com.mojang.blaze3d.pipeline.RenderTarget;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import org.lwjgl.opengl.GL11;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.blur.RadialBlurInEffect;
import lannerix.sl.shaders.system.chains.effects.chromatic.ChromaticAberrationEffect;
import lannerix.sl.shaders.system.chains.effects.distortion.PhaseNoiseEffect;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

@OnlyIn(Dist.CLIENT)
public class ColoredImpactFrameEffect implements IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION =
            SLMShaders.IDENTIFIER.location("shaders/post/impact_frame/colored_impact_frame.json");

    private final ShaderEventHandler handler;
    private final PostChain chain;

    /**
     * The constructor stores negative tick counts as 0, and totalTime is their sum.
     */
    private final int inTime;
    private final int holdTime;
    private final int outTime;
    private final int totalTime;

    private final float intensity;
    private final float speed;
    private final RGB colorDark;
    private final RGB colorLight;
    private final float contrast;

    /**
     * Counts calls to updateUniforms, starting from 0.
     */
    private int elapsed;
    /**
     * The brightest channel found among nine screen samples, never below 0.01 once sampling has
     * run.
     */
    private float cappedGray;
    /**
     * Both thresholds start at 0.4, so the first smoothing step blends from 0.4.
     */
    private float lastThreshold = 0.4f;
    private float impactThreshold = 0.4f;
    private final String ID;

    public ColoredImpactFrameEffect(Minecraft mc,
                                    String id,
                                    int inTicks,
                                    int holdTicks,
                                    int outTicks,
                                    float intensity,
                                    float speed,
                                    RGB colorDark,
                                    RGB colorLight,
                                    float contrast,
                                    boolean chromatic) throws Exception {
        this.ID = id;
        // The companion blur is not kept in a field. It gets the same id and tick timings, with
        // 0.15f and 10 as its own arguments, and it is built before any field of this object is
        // set.
        new RadialBlurInEffect(
                mc,
                id,
                inTicks,
                holdTicks,
                outTicks,
                0.15f,
                10
        );
        this.inTime = Math.max(0, inTicks);
        this.holdTime = Math.max(0, holdTicks);
        this.outTime = Math.max(0, outTicks);
        this.totalTime = this.inTime + this.holdTime + this.outTime;
        this.elapsed = 0;
        this.intensity = intensity;
        this.speed = speed;
        this.colorDark = colorDark;
        this.colorLight = colorLight;
        // Contrast goes through Mth.m_14036_ with bounds 0 and 1; intensity and speed are stored
        // unchanged.
        this.contrast = Mth.m_14036_(contrast, 0f, 1f);
        this.cappedGray = 0f;
        this.chain = new PostChain(
                mc.m_91097_(),
                mc.m_91098_(),
                mc.m_91385_(),
                POST_CHAIN_LOCATION
        );
        this.chain.m_110025_(
                mc.m_91268_().m_85441_(),
                mc.m_91268_().m_85442_()
        );

        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::update
        );
        // Registered only after the chain and handler are assigned, since update reads both.
        registerEffect();
        // The chromatic companion reuses this effect's intensity and is created only when the flag
        // is set.
        if (chromatic) {
            new ChromaticAberrationEffect(
                    mc,
                    id,
                    inTicks,
                    holdTicks,
                    outTicks,
                    intensity
            );
        }
        // The noise companion is created unconditionally, with 0.1f as its last argument.
        new PhaseNoiseEffect(
                mc,
                id,
                inTicks,
                holdTicks,
                outTicks,
                0.1f
        );
    }

    private void update() {
        // Sampling runs first, so the uniforms written in the same call use the freshly computed
        // threshold and cappedGray.
        updateCappedGrayscale();
        updateUniforms();
    }

    private void updateUniforms() {
        if (chain == null) {
            return;
        }

        float time;
        // The curve ramps up, holds, then ramps down. With in=10, hold=20 and out=10, elapsed 5
        // gives 0.5, elapsed 15 gives 1, and elapsed 35 gives t=5 and a time of 1-5/10=0.5.
        if (elapsed < inTime) {
            time = (float) elapsed / inTime;
        } else if (elapsed < (inTime + holdTime)) {
            time = 1.0f;
        } else {
            float t = elapsed - (inTime + holdTime);
            time = 1.0f - (t / outTime);
        }
        // Flash an inverted frame at the half and three-quarter marks
        int point50 = Math.round(totalTime * 0.5f);
        int point75 = Math.round(totalTime * 0.75f);
        // With totalTime 40, point50 is 20 and point75 is 30, so InvertFactor is 1 only on the
        // calls where elapsed equals 20 or 30.
        boolean shaderIsInverted = point50 == elapsed || point75 == elapsed;

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();

            ShaderUniformsHelper.setUniformSafe(effect, "Time", time);
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Speed", speed);
            ShaderUniformsHelper.setUniformSafe(effect, "ImpactThreshold", impactThreshold);
            // A fixed 0.05 is sent on every call, unlike the sampled ImpactThreshold.
            ShaderUniformsHelper.setUniformSafe(effect, "ImpactThresholdLerp", 0.05F);
            ShaderUniformsHelper.setUniformSafe(effect, "InvertFactor", shaderIsInverted ? 1.0F : 0.0F);
            ShaderUniformsHelper.setUniformSafe(effect, "CappedGrayscale", cappedGray);
            // Both colors are sent as float arrays through RGB.asFloatArray on each call.
            ShaderUniformsHelper.setUniformSafe(effect, "ColorDark", colorDark.asFloatArray());
            ShaderUniformsHelper.setUniformSafe(effect, "ColorLight", colorLight.asFloatArray());
            ShaderUniformsHelper.setUniformSafe(effect, "Contrast", contrast);
        }

        // The increment comes after the uniforms, so the first call uses elapsed 0.
        elapsed++;
        // With totalTime 40, dispose is called at the end of the 40th call.
        if (elapsed >= totalTime) {
            this.dispose();
        }
    }

    private void updateCappedGrayscale() {
        Minecraft mc = Minecraft.m_91087_();
        RenderTarget mainTarget = mc.m_91385_();
        // The pixel reads below follow the m_83956_ call on the main target. glReadPixels reads
        // from the currently bound read framebuffer, with its origin at the bottom-left.
        mainTarget.m_83956_();

        int screenWidth = mainTarget.f_83915_;
        int screenHeight = mainTarget.f_83916_;
        // Integer division: a 1920x1080 target gives 480 and 270, so the samples sit at x 480, 960
        // and 1440 and y 270, 540 and 810.
        int quarterWidth = screenWidth / 4;
        int quarterHeight = screenHeight / 4;

        // 3x3 grid of sample points across the screen
        int[] samplePoints = {
                quarterWidth, quarterHeight,
                quarterWidth * 2, quarterHeight,
                quarterWidth * 3, quarterHeight,
                quarterWidth, quarterHeight * 2,
                quarterWidth * 2, quarterHeight * 2,
                quarterWidth * 3, quarterHeight * 2,
                quarterWidth, quarterHeight * 3,
                quarterWidth * 2, quarterHeight * 3,
                quarterWidth * 3, quarterHeight * 3
        };
        // Reused for every one-pixel read; each glReadPixels call overwrites all three floats.
        float[] pixelData = new float[3];
        float maxGrayscale = 0.0f;

        for (int i = 0; i < samplePoints.length; i += 2) {
            int x = samplePoints[i];
            int y = samplePoints[i + 1];
            GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGB, GL11.GL_FLOAT, pixelData);
            // Takes the brightest channel of the pixel, not its luminance, so pure red counts as
            // 1.
            float pixelMax = Math.max(pixelData[0], Math.max(pixelData[1], pixelData[2]));
            if (pixelMax > maxGrayscale) {
                maxGrayscale = pixelMax;
            }
        }

        // The 0.01 floor keeps CappedGrayscale above zero even when all nine samples are black.
        this.cappedGray = Math.max(0.01f, maxGrayscale);

        float avgBrightness = 0.0f;
        int samples = 0;
        // This second loop re-reads the same nine points. The luminance weights sum to 1, so a
        // white pixel gives 1.
        for (int i = 0; i < samplePoints.length; i += 2) {
            int x = samplePoints[i];
            int y = samplePoints[i + 1];
            GL11.glReadPixels(x, y, 1, 1, GL11.GL_RGB, GL11.GL_FLOAT, pixelData);
            float luminance = 0.299f * pixelData[0] + 0.587f * pixelData[1] + 0.114f * pixelData[2];
            avgBrightness += luminance;
            samples++;
        }
        // samples is always 9 here, so this is a plain mean.
        avgBrightness /= samples;

        // The exponent 0.7 lifts mid values: an average of 0.5 becomes about 0.616.
        float brightnessFactor = (float)Math.pow(avgBrightness, 0.7);

        // Piecewise mapping of scene brightness to the impact threshold
        if (brightnessFactor < 0.1f) {
            impactThreshold = 0.2f;
        } else if (brightnessFactor < 0.3f) {
            // The segments join at 0.1, 0.3, 0.7 and 0.9, giving 0.2, 0.3, 0.6 and 0.7, so the
            // threshold moves without jumps between 0.2 and 0.7.
            impactThreshold = 0.2f + (brightnessFactor - 0.1f) * 0.5f;
        } else if (brightnessFactor < 0.7f) {
            // For example, a factor of 0.616 gives 0.3 + 0.316 * 0.75, about 0.537.
            impactThreshold = 0.3f + (brightnessFactor - 0.3f) * 0.75f;
        } else if (brightnessFactor < 0.9f) {
            impactThreshold = 0.6f + (brightnessFactor - 0.7f) * 0.5f;
        } else {
            impactThreshold = 0.7f;
        }

        // Smooth against the previous frame's threshold
        impactThreshold = Mth.m_14179_(0.3f, lastThreshold, impactThreshold);
        // Stores the smoothed value, so the next call blends from it rather than from the raw
        // mapping.
        lastThreshold = impactThreshold;
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.COLORED_IMPACT_FRAME;
    }

    @Override
    public PostChain chain() {
        return chain;
    }

    @Override
    public ShaderEventHandler handler() {
        return handler;
    }
}
