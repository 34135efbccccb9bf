/*
 * Builds a posterize post-processing chain from its JSON definition and feeds it uniforms while a
 * phase timeline runs. The constructor loads the chain, stores the level count and the intensity,
 * and starts a ShaderPhaseManager with the in, hold and out tick counts. It then wraps the chain
 * in a ShaderEventHandler whose callback is updateUniforms. Each time that callback runs, it asks
 * the phase manager for the current progress, passing dispose as its callback. It then writes
 * Levels, Intensity and Progress into every pass of the chain.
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
public class PosterizeEffect implements IPhaseChain, IChainEffect {
    private static final ResourceLocation POST_CHAIN_LOCATION =
            SLMShaders.IDENTIFIER.location("shaders/post/image/posterize.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    /**
     * Stored as given, with no bounds applied, unlike intensity.
     */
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
                minecraft.m_91097_(),
                minecraft.m_91098_(),
                minecraft.m_91385_(),
                POST_CHAIN_LOCATION);
        this.chain.m_110025_(
                minecraft.m_91268_().m_85441_(),
                minecraft.m_91268_().m_85442_());

        this.levels = levels;
        // Intensity goes through Mth.m_14036_ with bounds 0 and 1 before it is stored; levels is
        // not passed through it.
        this.intensity = Mth.m_14036_(intensity, 0.0f, 1.0f);

        this.phaseManager = new ShaderPhaseManager();
        // The phase timeline is triggered before the handler is built, so its timing is set before
        // updateUniforms can first be reached.
        phaseManager.trigger(inTicks, holdTicks, outTicks);

        this.handler = new ShaderEventHandler(
                () -> chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );
        // Registration comes last, so every field the update callback reads (chain, phaseManager,
        // levels, intensity) is already assigned.
        registerEffect();
    }

    private void updateUniforms() {
        // Progress is read once, before the pass loop, so every pass gets the same value within
        // one update.
        float progress = phaseManager.updateAndGetProgress(this::dispose);
        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();

            ShaderUniformsHelper.setUniformSafe(effect, "Levels", levels);
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress", progress);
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
