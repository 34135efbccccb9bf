/*
 * Builds a sharpen post-processing chain and pushes its settings, the screen texel size and phase
 * progress into every pass on each update. The constructor loads the chain from its JSON
 * definition and stores amount, radius and threshold after each goes through Mth.m_14036_ with its
 * own bounds. It then starts a ShaderPhaseManager with the tick counts and hands the chain and
 * updateUniforms to a ShaderEventHandler. Each update reads the progress from the phase manager,
 * passing dispose as its callback. It then computes the texel size from the current dimensions and
 * writes all five uniforms to each pass.
 */
package lannerix.sl.shaders.system.chains.effects.image;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

@OnlyIn(Dist.CLIENT)
public class SharpenEffect implements IPhaseChain, IChainEffect {
    private static final ResourceLocation POST_CHAIN_LOCATION =
            SLMShaders.IDENTIFIER.location("shaders/post/image/sharpen.json");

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
                minecraft.m_91097_(),
                minecraft.m_91098_(),
                minecraft.m_91385_(),
                POST_CHAIN_LOCATION);
        this.chain.m_110025_(
                minecraft.m_91268_().m_85441_(),
                minecraft.m_91268_().m_85442_());

        // The bounds are 0 to 10 for amount, 0.1 to 8 for radius and 0 to 1 for threshold, all
        // given to Mth.m_14036_.
        this.amount = Mth.m_14036_(amount, 0.0f, 10.0f);
        this.radius = Mth.m_14036_(radius, 0.1f, 8.0f);
        this.threshold = Mth.m_14036_(threshold, 0.0f, 1.0f);

        this.phaseManager = new ShaderPhaseManager();
        // Triggered before the handler and registration, so the timeline exists when
        // updateUniforms first runs.
        phaseManager.trigger(inTicks, holdTicks, outTicks);

        this.handler = new ShaderEventHandler(
                () -> chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );
        registerEffect();
    }

    private void updateUniforms() {
        // Read once per update, before the loop, so all passes share the same progress value.
        float progress = phaseManager.updateAndGetProgress(this::dispose);
        Minecraft minecraft = Minecraft.m_91087_();
        // The texel size is the reciprocal of the two dimensions read from m_91268_, taken fresh
        // on each update rather than cached. A value of 1920 gives about 0.00052.
        float texelSizeX = 1.0f / minecraft.m_91268_().m_85441_();
        float texelSizeY = 1.0f / minecraft.m_91268_().m_85442_();

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();

            ShaderUniformsHelper.setUniformSafe(effect, "Amount", amount);
            ShaderUniformsHelper.setUniformSafe(effect, "Radius", radius);
            ShaderUniformsHelper.setUniformSafe(effect, "Threshold", threshold);
            // Sent as a two-element array, x first, then y.
            ShaderUniformsHelper.setUniformSafe(effect, "TexelSize", new float[]{texelSizeX, texelSizeY});
            ShaderUniformsHelper.setUniformSafe(effect, "Progress", progress);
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
