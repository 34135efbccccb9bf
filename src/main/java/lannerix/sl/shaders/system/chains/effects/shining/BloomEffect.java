/*
 * Sets up a bloom post-processing chain from a bundled JSON definition, sizes it to the window and
 * runs it through an in, hold and out phase. A ShaderEventHandler runs updateUniforms on each
 * client tick. That method advances the ShaderPhaseManager and writes the resulting progress, the
 * fixed settings and a texel size to every pass of the chain.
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
public class BloomEffect implements IPhaseChain, IChainEffect {
    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/shining/bloom.json");
    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float intensity;
    private final float threshold;
    private final float softness;
    private final float radius;
    private final RGB color;

    public BloomEffect(Minecraft mc, String id, int in, int hold, int out, float intensity, float threshold, float softness, float radius, RGB color) throws Exception {
        this.ID = id;
        
        this.chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        // Sizes the new chain to the current window width and height. This is the same call the
        // handler's onResize makes later when the size changes.
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        // Threshold goes through Mth with the range 0 to 1, while intensity and softness use 0 to
        // 5. Radius and color are stored exactly as given.
        this.threshold = Mth.m_14036_(threshold, 0f, 1f);
        this.intensity = Mth.m_14036_(intensity, 0f, 5f);
        this.softness = Mth.m_14036_(softness, 0f, 5f);
        this.radius = radius;
        this.color = color;

        this.phaseManager = new ShaderPhaseManager();
        // The durations are handed over before the handler exists, so the first updateUniforms
        // call already has a phase to advance.
        this.phaseManager.trigger(in, hold, out);

        this.handler = new ShaderEventHandler(
                () -> chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        // Runs only after every field is assigned, so anything it sets off sees a fully built
        // effect.
        registerEffect();
    }

    private void updateUniforms() {
        // dispose is passed to the phase manager as a callback, and the returned progress becomes
        // the Progress uniform.
        float progress = phaseManager.updateAndGetProgress(this::dispose);
        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "Color", color.asFloatArray());

            // One pixel in texture coordinates, taken from the size the handler last recorded. At
            // 1920 by 1080 this is about 0.00052 by 0.00093.
            ShaderUniformsHelper.setUniformSafe(effect, "Texel", new float[]{1.0f / handler.prevW, 1.0f / handler.prevH});
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Threshold", threshold);
            ShaderUniformsHelper.setUniformSafe(effect, "Softness", softness);
            ShaderUniformsHelper.setUniformSafe(effect, "Radius", radius);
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
        return ShaderEffectList.BLOOM;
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
