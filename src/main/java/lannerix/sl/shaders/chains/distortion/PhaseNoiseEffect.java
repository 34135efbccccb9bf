/*
 * Builds a noise post-processing chain at window size, starts a fade-in, hold and fade-out
 * envelope on its own phase manager, and registers the effect. The event handler runs on real
 * ticks and calls updateUniforms, which advances the envelope and sends intensity, progress and
 * elapsed time to every pass of the chain.
 */
package lannerix.sl.shaders.chains.distortion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

/**
 * Phase-based noise overlay shader using time envelope.
 * Its progression is driven by the phase manager, which receives dispose as its callback.
 */
@OnlyIn(Dist.CLIENT)
public class PhaseNoiseEffect implements IPhaseChain {

    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain(
            "shaders/post/distortion/phase_noise.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float intensity;

    private final String ID;

    /**
     * The in, hold and out durations go straight to the phase manager, while intensity is stored
     * as given with no clamping.
     */
    public PhaseNoiseEffect(Minecraft mc, String id, int in, int hold, int out, float intensity) throws Exception {
        this.ID = id;

        this.chain = new PostChain(
                mc.getTextureManager(),
                mc.getResourceManager(),
                mc.getMainRenderTarget(),
                POST_CHAIN_LOCATION
        );
        // Sizes the chain's render targets to the window's current pixel dimensions so the passes
        // match the main framebuffer.
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());

        this.intensity = intensity;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // The supplier reads the chain field each time it is called. updateUniforms reads
        // phaseManager, which is already assigned at this point.
        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        // Registration is the last step, so every field the update callback uses is set before the
        // effect is tracked.
        registerEffect();
    }

    private void updateUniforms() {
        // Progress is read once per update, before the loop, so every pass gets the same value for
        // that update.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
            ShaderScreenHelper.setUniformSafe(effect, "TimeEffect", handler.elapseTime);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.PHASE_NOISE;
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
