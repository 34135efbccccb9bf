/*
 * Runs a timed bloom post-processing effect on the client. The constructor loads and sizes the
 * chain, clamps the tuning values and starts the in, hold and out phases. It then wires a
 * ShaderEventHandler whose callback is updateUniforms, which takes the phase progress and writes
 * it with colour, texel size and the tuning values into the shader of every pass. registerEffect
 * runs last, after every field the interface getters return has been assigned.
 */
package lannerix.sl.shaders.chains.shining;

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
public class BloomEffect implements IPhaseChain {

    /**
     * Resolved once through ShaderPhaseManager.getChain and shared by all instances; each instance
     * still builds its own PostChain from it.
     */
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/shining/bloom.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float intensity, threshold, softness, radius;
    private final RGB color;
    private final String ID;

    public BloomEffect(Minecraft mc, String ID, int time_in, int time_hold, int time_out,
                       float intensity, float threshold, float softness, float radius, RGB color) throws Exception {
        this.ID = ID;

        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        // Sized from the window's width and height at construction, so the passes start at the
        // screen's current dimensions.
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());

        // threshold is held to 0..1, and intensity and softness to 0..5, so an intensity of 7
        // becomes 5; radius and color pass through unchecked.
        this.threshold = Mth.clamp(threshold, 0f, 1f);
        this.intensity = Mth.clamp(intensity, 0f, 5f);
        this.softness = Mth.clamp(softness, 0f, 5f);
        this.radius = radius;
        this.color = color;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(time_in, time_hold, time_out);

        // The handler reads the chain through a supplier, uses the REAL_TICKS time mode and calls
        // updateUniforms as its update hook.
        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        registerEffect();
    }

    private void updateUniforms() {
        // dispose is passed in as a method reference, so this method never ends the effect itself;
        // whether it ends is up to the phase manager.
        float progress = this.phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : this.chain.passes) {
            EffectInstance effect = pass.getEffect();

            ShaderScreenHelper.setUniformSafe(effect, "Color", this.color.asFloatArray());
            // One over the handler's previous width and height, e.g. 1920 by 1080 gives about
            // 0.000521 and 0.000926.
            ShaderScreenHelper.setUniformSafe(effect, "Texel", new float[]{
                    1.0f / this.handler.prevW,
                    1.0f / this.handler.prevH
            });

            ShaderScreenHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderScreenHelper.setUniformSafe(effect, "Threshold", threshold);
            ShaderScreenHelper.setUniformSafe(effect, "Softness", softness);
            ShaderScreenHelper.setUniformSafe(effect, "Radius", radius);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override public String shaderId() { return this.ID; }
    @Override public ShaderEffectList effectType() { return ShaderEffectList.BLOOM; }
    @Override public PostChain chain() { return this.chain; }
    @Override public ShaderEventHandler handler() { return this.handler; }
    @Override public ShaderPhaseManager phaseManager() { return this.phaseManager; }
}
