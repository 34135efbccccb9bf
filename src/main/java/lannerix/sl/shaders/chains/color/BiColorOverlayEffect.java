/*
 * Tints the screen between a dark and a light colour through a post-processing chain timed by in,
 * hold and out durations. The constructor clamps intensity and contrast, loads the chain and sizes
 * it to the window, starts the phase manager, and registers updateUniforms with the event handler.
 * On each update the current colours, the two clamped values and the phase progress are written
 * into every pass. The colours can be replaced through their setters while the effect runs.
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
public class BiColorOverlayEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/color/bicolor_overlay.json");
    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float intensity;
    private final float contrast;
    /**
     * Not final: setColorDark and setColorLight replace these, and updateUniforms reads them again
     * on every update.
     */
    private RGB colorDark;
    private RGB colorLight;
    private final String ID;

    public BiColorOverlayEffect(Minecraft mc, String id, int in, int hold, int out, float intensity, float contrast, RGB colorDark, RGB colorLight) throws Exception {
        ID = id;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        // Clamped to 0..1, so an intensity of 1.5 is stored as 1.0 and -0.2 as 0.0; contrast gets
        // the same range.
        this.intensity = Mth.clamp(intensity, 0.0f, 1.0f);
        this.contrast = Mth.clamp(contrast, 0.0f, 1.0f);
        this.colorDark = colorDark;
        this.colorLight = colorLight;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        // Runs after every field is assigned, so the effect is complete when registered.
        registerEffect();
    }

    private void updateUniforms() {
        // Advances the phase and returns its progress; dispose goes in as the callback.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            // asFloatArray is called on each update, so a colour set since the last update reaches
            // the shaders here.
            ShaderScreenHelper.setUniformSafe(effect, "ColorDark", colorDark.asFloatArray());
            ShaderScreenHelper.setUniformSafe(effect, "ColorLight", colorLight.asFloatArray());
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderScreenHelper.setUniformSafe(effect, "Contrast", contrast);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }


    // Getters and setters
    @Override
    public String shaderId() {
        return ID;
    }

    /**
     * Takes effect at the next update, since only updateUniforms sends the colour to the shaders.
     */
    public void setColorDark(RGB colorDark) {
        this.colorDark = colorDark;
    }

    public void setColorLight(RGB colorLight) {
        this.colorLight = colorLight;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.BI_COLOR_OVERLAY;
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
