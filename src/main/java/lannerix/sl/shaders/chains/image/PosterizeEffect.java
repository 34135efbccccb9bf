package lannerix.sl.shaders.chains.image;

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

/**
 * Post effect that runs the posterize chain over a timed in, hold and out phase, driven by its own
 * phase manager.
 */
@OnlyIn(Dist.CLIENT)
public class PosterizeEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION =
            ShaderPhaseManager.getChain("shaders/post/image/posterize.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float levels;
    private final float intensity;
    private final String ID;

    public PosterizeEffect(
            Minecraft minecraft,
            String id,
            int inTicks,
            int holdTicks,
            int outTicks,
            float levels,
            float intensity) throws Exception {
        this.ID = id;
        this.chain = new PostChain(
                minecraft.getTextureManager(),
                minecraft.getResourceManager(),
                minecraft.getMainRenderTarget(),
                POST_CHAIN_LOCATION);
        // Sizes the chain's targets to the window as it is when the effect is built.
        this.chain.resize(
                minecraft.getWindow().getWidth(),
                minecraft.getWindow().getHeight());

        this.levels = levels;
        // Intensity is clamped to 0..1. Levels is passed through unclamped.
        this.intensity = Mth.clamp(intensity, 0.0f, 1.0f);

        this.phaseManager = new ShaderPhaseManager();
        phaseManager.trigger(inTicks, holdTicks, outTicks);

        this.handler = new ShaderEventHandler(
                () -> chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );
        // Called last, so chain(), handler() and phaseManager() already return assigned fields.
        registerEffect();
    }

    /**
     * Runs on each handler update. It advances the phase first, then writes the same three
     * uniforms into every pass. dispose is handed to the phase manager as a callback.
     */
    private void updateUniforms() {
        float progress = phaseManager.updateAndGetProgress(this::dispose);
        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();

            ShaderScreenHelper.setUniformSafe(effect, "Levels", levels);
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.POSTERIZE;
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
