/*
 * Drives a screen-distortion post-processing chain centred on the screen, following a schedule of
 * in, hold and out durations. The constructor builds and sizes the chain, stores amplitude, ring
 * width and speed as given, computes an aspect ratio once, starts the phase manager and registers
 * a real-tick handler. On each update the handler calls updateUniforms, which advances the phase
 * with dispose as its callback and writes the focal point, aspect ratio, parameters, elapsed time
 * and progress into every pass.
 */
package lannerix.sl.shaders.system.chains.effects.distortion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

public class ScreenDistortionEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/distortion/screen_distortion.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float amplitude;
    private final float ringWidth;
    private final float speed;
    /**
     * Fixed at construction; it is not recomputed when the chain is updated later.
     */
    private final float aspectRatio;
    private final String ID;

    public ScreenDistortionEffect(Minecraft mc, String id, int in, int hold, int out, float amplitude, float ringWidth, float speed) throws Exception {
        this.ID = id;
        this.chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        this.amplitude = amplitude;
        this.ringWidth = ringWidth;
        this.speed = speed;
        // The cast makes this a float division: 1920 by 1080 gives about 1.78, and a second value
        // of zero yields infinity or NaN instead of an exception.
        this.aspectRatio = (float) mc.m_91268_().m_85441_() / mc.m_91268_().m_85442_();

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        this.registerEffect();
    }

    private void updateUniforms() {
        // The progress from the phase manager is read once and applied to every pass, so passes
        // never disagree within a frame.
        float currentProgress = this.phaseManager.updateAndGetProgress(this::dispose);
        for (PostPass pass : this.chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            // The focal point is always the helper's CENTER constant, so the caller cannot move
            // the distortion origin.
            ShaderUniformsHelper.setUniformSafe(effect, "FocalUV", ShaderUniformsHelper.CENTER);
            ShaderUniformsHelper.setUniformSafe(effect, "AspectRatio", this.aspectRatio);
            ShaderUniformsHelper.setUniformSafe(effect, "Amplitude", this.amplitude);
            ShaderUniformsHelper.setUniformSafe(effect, "RingWidth", this.ringWidth);
            ShaderUniformsHelper.setUniformSafe(effect, "Speed", this.speed);
            ShaderUniformsHelper.setUniformSafe(effect,"EffectTime", this.handler.elapseTime);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress", currentProgress);
        }
    }

    @Override
    public String shaderId() {
        return this.ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.SCREEN_DISTORTION;
    }

    @Override
    public PostChain chain() {
        return this.chain;
    }

    @Override
    public ShaderEventHandler handler() {
        return this.handler;
    }

    @Override
    public ShaderPhaseManager phaseManager() {
        return this.phaseManager;
    }
}
