/*
 * Feeds a base hue, a speed and a running time into a post-processing chain timed by in, hold and
 * out durations. The constructor clamps the base hue to 0..1, loads and sizes the chain, starts
 * the phase manager, and registers updateUniforms with the event handler. Each update sends those
 * values, the handler's elapseTime and the phase progress to every pass.
 */
package lannerix.sl.shaders.chains.color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

@OnlyIn(Dist.CLIENT)
public class HueRotationEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/color/hue_rotation.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float baseHue;
    private final float speed;
    private final String ID;

    public HueRotationEffect(Minecraft mc, String id, int in, int hold, int out, float baseHue, float speed) throws Exception {
        ID = id;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        // Clamped to 0..1, so 1.25 is stored as 1.0; speed is kept as given and may be negative.
        this.baseHue = Mth.clamp(baseHue, 0.0f, 1.0f);
        this.speed = speed;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // Built after chain and phaseManager since its callback reads both; registerEffect follows
        // once every field is set.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        registerEffect();
    }

    private void updateUniforms() {
        // Advances the phase timeline and returns its progress, with dispose passed as the phase
        // manager's callback.
        float progress = this.phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : this.chain.passes) {
            EffectInstance effect = pass.getEffect();
            ShaderScreenHelper.setUniformSafe(effect, "BaseHue", baseHue);
            ShaderScreenHelper.setUniformSafe(effect, "Speed", speed);
            // The handler's running time goes out under the name TimeEffect, which must match the
            // name the chain's shaders declare for the value to reach them.
            ShaderScreenHelper.setUniformSafe(effect, "TimeEffect", handler.elapseTime);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.HUE_ROTATION;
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
