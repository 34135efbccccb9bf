/*
 * Overlays a noise post-processing chain that fades out linearly over a fixed number of game ticks
 * and then tears itself down. The constructor stores the parameters, builds and sizes the chain,
 * and registers a game-tick handler whose callback is update. Each update either advances the
 * elapsed counter and refreshes the uniforms or, once the counter reaches the total, disposes the
 * chain.
 */
package lannerix.sl.shaders.system.chains.effects.distortion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

@OnlyIn(Dist.CLIENT)
public class NoiseOverlayEffect implements IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/distortion/noise_overlay.json");

    private final ShaderEventHandler handler;
    private final PostChain chain;
    private final int totalTime;
    private final float intensity;
    private final float scale;
    private final RGB color;
    /**
     * Ticks counted so far; dispose resets it to 0.
     */
    private int elapsed;
    private final String ID;

    public NoiseOverlayEffect(Minecraft mc, String id, int time, float intensity, float scale, RGB color) throws Exception {
        this.ID = id;
        this.totalTime = time;
        this.intensity = intensity;
        this.scale = scale;
        this.color = color;
        this.elapsed = 0;

        this.chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.GAME_TICKS, this::update);
        this.registerEffect();
    }

    private void update() {
        // With a time of 0 or less this check fails on the first update, so the effect is disposed
        // at once and the division in updateUniforms is never reached.
        if (this.elapsed < this.totalTime) {
            // The counter rises before the uniforms are written, so the first frame already uses
            // elapsed 1 and never shows the full intensity.
            this.elapsed++;
            this.updateUniforms();
        } else {
            this.dispose();
            this.unRegisterEffect();
        }
    }

    private void updateUniforms() {
        // Linear fade: intensity 0.8 with time 20 gives 0.8 × (1 − 5/20) = 0.6 at elapsed 5, and
        // reaches 0 at elapsed 20.
        float currentIntensity = this.intensity * (1.0f - ((float) this.elapsed / this.totalTime));
        for (PostPass pass : this.chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "TimeEffect", this.handler.elapseTime);
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", currentIntensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Scale", this.scale);
            ShaderUniformsHelper.setUniformSafe(effect, "ColorFilter", this.color.asFloatArray());
            ShaderUniformsHelper.setUniformSafe(effect, "FocalUV", ShaderUniformsHelper.CENTER);
        }
    }

    @Override
    public String shaderId() {
        return this.ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.NOISE_OVERLAY;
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
    public void dispose() {
        // Unregistering, closing the chain and resetting the counter all happen here, so update's
        // else branch reaches them in one call.
        this.unRegisterEffect();
        this.chain.close();
        this.elapsed = 0;
    }
}
