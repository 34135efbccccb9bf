/*
 * Drives a screen distortion post-processing effect whose progression follows a fade-in, hold and
 * fade-out envelope from its own phase manager. The constructor loads the chain at window size,
 * stores the distortion parameters and the window's aspect ratio, wires a real-time event handler
 * to updateUniforms, and then registers the effect. Each update advances the envelope, passing
 * dispose as the phase manager's callback. It then sends the focal point, aspect ratio, amplitude,
 * ring width, speed, elapsed time and progress to every pass.
 */
package lannerix.sl.shaders.chains.distortion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;

import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

public class ScreenDistortionEffect implements IPhaseChain {

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ShaderPhaseManager.getChain("shaders/post/distortion/screen_distortion.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float amplitude;
    private final float ringWidth;
    private final float speed;
    private final float aspectRatio;

    private final String ID;

    public ScreenDistortionEffect(Minecraft mc, String id, int in, int hold, int out,
                                  float amplitude, float ringWidth, float speed) throws Exception {
        this.ID = id;
        this.chain = new PostChain(
                mc.getTextureManager(),
                mc.getResourceManager(),
                mc.getMainRenderTarget(),
                POST_CHAIN_LOCATION
        );
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());

        // Amplitude, ring width and speed are stored exactly as passed, with no range checks.
        this.amplitude = amplitude;
        this.ringWidth = ringWidth;
        this.speed = speed;
        // The width is cast to float before dividing, so a 1920 by 1080 window gives about 1.778
        // rather than the integer result 1. The ratio is taken once here and kept in a final
        // field, so it is not recomputed later.
        this.aspectRatio = (float) mc.getWindow().getWidth() / mc.getWindow().getHeight();

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // The handler counts real ticks and calls updateUniforms. The chain supplier reads the
        // field on each call.
        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        // Registered last, so the chain, phaseManager and handler are all assigned before the
        // effect is tracked.
        registerEffect();
    }

    private void updateUniforms() {
        // Computed once before the loop, so each pass receives the same progress for this update.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            // The focal point and aspect ratio are the same on every update. Only EffectTime and
            // Progress change between calls.
            ShaderScreenHelper.setUniformSafe(effect, "FocalUV", ShaderScreenHelper.CENTER);
            ShaderScreenHelper.setUniformSafe(effect, "AspectRatio", aspectRatio);
            ShaderScreenHelper.setUniformSafe(effect, "Amplitude", amplitude);
            ShaderScreenHelper.setUniformSafe(effect, "RingWidth", ringWidth);
            ShaderScreenHelper.setUniformSafe(effect, "Speed", speed);
            ShaderScreenHelper.setUniformSafe(effect, "EffectTime", handler.elapseTime);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.SCREEN_DISTORTION;
    }

    @Override
    public PostChain chain() {
        return chain;
    }

    @Override
    public ShaderEventHandler handler() {
        return handler;
    }

    @Override
    public ShaderPhaseManager phaseManager() {
        return phaseManager;
    }
}
