/*
 * Runs a timed glow post-processing effect on the client, with intensity, threshold and colour as
 * its tuning values. The constructor loads the glow chain and sizes it to the window, clamps the
 * values and starts the in, hold and out phases. It then wires a ShaderEventHandler that calls
 * updateUniforms, which writes the phase progress and the other uniforms into every pass.
 * registerEffect is called only after all fields are set.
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
public class GlowEffect implements IPhaseChain {

    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/shining/glow.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float intensity, threshold;
    private final RGB color;
    private final String ID;

    public GlowEffect(Minecraft mc, String ID, int time_in, int time_hold, int time_out, float intensity, float threshold, RGB color) throws Exception {
        this.ID = ID;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        // Sizes the chain to the window's current width and height, so its passes start at the
        // screen's dimensions.
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        // intensity is held to 0..5 and threshold to 0..1, e.g. a threshold of 1.4 becomes 1;
        // color is stored unchecked.
        this.intensity = Mth.clamp(intensity, 0f, 5f);
        this.threshold = Mth.clamp(threshold, 0f, 1f);

        this.color = color;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(time_in, time_hold, time_out);

        // Supplies the chain lazily, uses the REAL_TICKS time mode and registers updateUniforms as
        // the hook that refreshes the uniforms.
        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        registerEffect();
    }

    private void updateUniforms() {
        // Advances the phases and returns their progress; dispose goes in as the callback rather
        // than being called here.
        float progress = this.phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : this.chain.passes) {
            EffectInstance effect = pass.getEffect();

            ShaderScreenHelper.setUniformSafe(effect, "Color", this.color.asFloatArray());
            // Texel size is the reciprocal of the handler's previous width and height, e.g. 1280
            // by 720 gives about 0.00078 and 0.00139.
            ShaderScreenHelper.setUniformSafe(effect, "Texel", new float[]{
                    1.0f / this.handler.prevW,
                    1.0f / this.handler.prevH
            });
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderScreenHelper.setUniformSafe(effect, "Threshold", threshold);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override public String shaderId() { return this.ID; }
    @Override public ShaderEffectList effectType() { return ShaderEffectList.GLOW; }
    @Override public PostChain chain() { return this.chain; }
    @Override public ShaderEventHandler handler() { return this.handler; }
    @Override public ShaderPhaseManager phaseManager() { return this.phaseManager; }
}
