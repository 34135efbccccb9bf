/*
 * Tints the screen with one colour through a timed post-processing chain. The constructor clamps
 * the strength to 0..1, loads and sizes the chain, starts the phase manager with the in, hold and
 * out durations, and registers updateUniforms with the event handler. Each update sends the
 * current colour, the clamped intensity and the phase progress to every pass, and setColor can
 * change the colour while the effect runs.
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

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

@OnlyIn(Dist.CLIENT)
public class ColorOverlayEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/color/color_overlay.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float intensity;
    /**
     * Left non-final for setColor; updateUniforms rereads it on every update.
     */
    private RGB color;
    private final String ID;

    public ColorOverlayEffect(Minecraft mc, String id, int in, int hold, int out, float strength, RGB color) throws Exception {
        ID = id;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        // The strength parameter becomes intensity, clamped so that 2.0 is stored as 1.0 and -1.0
        // as 0.0.
        this.intensity = Mth.clamp(strength, 0.0f, 1.0f);
        this.color = color;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        registerEffect();
    }

    private void updateUniforms() {
        // Advances the phase timeline and returns its progress; dispose is handed to the phase
        // manager as its callback.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            // The colour goes out under the uniform name ColorFilter.
            ShaderScreenHelper.setUniformSafe(effect, "ColorFilter", color.asFloatArray());
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    // Getters and setters
    @Override
    public String shaderId() {
        return ID;
    }

    /**
     * Applies from the next update onward, when updateUniforms sends the new colour.
     */
    public void setColor(RGB color) {
        this.color = color;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.COLOR_OVERLAY;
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
