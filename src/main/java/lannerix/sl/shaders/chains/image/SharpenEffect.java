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
 * Sharpen post effect over a timed in, hold and out phase. The shader also receives the size of
 * one screen pixel.
 */
@OnlyIn(Dist.CLIENT)
public class SharpenEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION =
            ShaderPhaseManager.getChain("shaders/post/image/sharpen.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float amount;
    private final float radius;
    private final float threshold;
    private final String ID;

    public SharpenEffect(
            Minecraft minecraft,
            String id,
            int inTicks,
            int holdTicks,
            int outTicks,
            float amount,
            float radius,
            float threshold) throws Exception {
        this.ID = id;
        this.chain = new PostChain(
                minecraft.getTextureManager(),
                minecraft.getResourceManager(),
                minecraft.getMainRenderTarget(),
                POST_CHAIN_LOCATION);
        this.chain.resize(
                minecraft.getWindow().getWidth(),
                minecraft.getWindow().getHeight());

        // Inputs are clamped: amount to 0..10, radius to 0.1..8 so it never reaches zero, and
        // threshold to 0..1.
        this.amount = Mth.clamp(amount, 0.0f, 10.0f);
        this.radius = Mth.clamp(radius, 0.1f, 8.0f);
        this.threshold = Mth.clamp(threshold, 0.0f, 1.0f);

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

    private void updateUniforms() {
        float progress = phaseManager.updateAndGetProgress(this::dispose);
        Minecraft minecraft = Minecraft.getInstance();
        // Texel size is read from the window on every update. For example, 1920x1080 gives about
        // 0.000521 by 0.000926.
        float texelSizeX = 1.0f / minecraft.getWindow().getWidth();
        float texelSizeY = 1.0f / minecraft.getWindow().getHeight();

        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();

            ShaderScreenHelper.setUniformSafe(effect, "Amount", amount);
            ShaderScreenHelper.setUniformSafe(effect, "Radius", radius);
            ShaderScreenHelper.setUniformSafe(effect, "Threshold", threshold);
            // A new two-element array is built per pass on each update. It carries the X and Y
            // texel size as one uniform.
            ShaderScreenHelper.setUniformSafe(effect, "TexelSize", new float[]{texelSizeX, texelSizeY});
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.SHARPEN;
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
