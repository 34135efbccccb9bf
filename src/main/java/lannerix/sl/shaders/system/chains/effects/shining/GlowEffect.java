/*
 * Sets up a glow post-processing chain from a bundled JSON definition, sized to the window and
 * driven through an in, hold and out phase. The ShaderEventHandler runs updateUniforms once per
 * client tick. Each run advances the ShaderPhaseManager and writes progress, color, texel size,
 * intensity and threshold to every pass. Unlike bloom, it has no softness or radius settings.
 */
package lannerix.sl.shaders.system.chains.effects.shining;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

@OnlyIn(Dist.CLIENT)
public class GlowEffect implements IPhaseChain, IChainEffect {
    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/shining/glow.json");
    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float intensity;
    private final float threshold;
    private final RGB color;

    public GlowEffect(Minecraft mc, String id, int in, int hold, int out, float intensity, float threshold, RGB color) throws Exception {
        this.ID = id;

        this.chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        // Matches the window size at construction. After that, the handler's onResize resizes the
        // chain only when the width or height differs from its recorded values.
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        // Intensity passes through Mth with the range 0 to 5 and threshold with 0 to 1. The color
        // is kept as given.
        this.intensity = Mth.m_14036_(intensity, 0f, 5f);
        this.threshold = Mth.m_14036_(threshold, 0f, 1f);
        this.color = color;

        this.phaseManager = new ShaderPhaseManager();
        // The phase is started before the handler is created, so every tick has timing to advance.
        this.phaseManager.trigger(in, hold, out);

        this.handler = new ShaderEventHandler(
                () -> chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        registerEffect();
    }

    private void updateUniforms() {
        // The phase manager receives dispose as a callback and returns the progress sent to each
        // pass.
        float progress = phaseManager.updateAndGetProgress(this::dispose);
        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "Color", color.asFloatArray());

            // At a recorded size of 1280 by 720, this gives about 0.00078 by 0.00139.
            ShaderUniformsHelper.setUniformSafe(effect, "Texel", new float[]{1.0f / handler.prevW, 1.0f / handler.prevH});
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Threshold", threshold);

            ShaderUniformsHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    private final String ID;

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.GLOW;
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
