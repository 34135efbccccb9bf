/*
 * Runs a CRT scan-line post-processing chain, loaded from a fixed JSON resource, whose timing
 * follows an in, hold and out phase schedule. The constructor builds and sizes the chain, bounds
 * the three visual parameters, starts the phase manager, then wraps the chain in a real-tick event
 * handler whose callback is updateUniforms. That callback advances the phase, handing dispose over
 * as its completion callback, and pushes the bounded parameters, elapsed time and progress into
 * every pass of the chain.
 */
package lannerix.sl.shaders.system.chains.effects.crt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

@OnlyIn(Dist.CLIENT)
public class CRTScanLineFilterEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/crt/crt_scanlines.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float lineWidth;
    private final float darkFactor;
    private final float distortion;
    private final String ID;

    public CRTScanLineFilterEffect(Minecraft mc, String id, int in, int hold, int out, float lineWidth, float darkFactor, float distortion) throws Exception {
        this.ID = id;
        this.chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        // Out-of-range parameters are clamped rather than rejected: a lineWidth of 12 becomes 8.0,
        // a darkFactor of 0.2 becomes 0.5, and a negative distortion becomes 0.
        this.lineWidth = Mth.m_14036_(lineWidth, 0.1f, 8.0f);
        this.darkFactor = Mth.m_14036_(darkFactor, 0.5f, 1.0f);
        this.distortion = Mth.m_14036_(distortion, 0.0f, 0.25f);

        // The phase manager and all uniform fields must be set before the handler is created and
        // the effect registered, because the handler's callback reads them.
        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        this.registerEffect();
    }

    private void updateUniforms() {
        float progress = this.phaseManager.updateAndGetProgress(this::dispose);
        // Progress is read once per update and then written to each pass, so all passes in the
        // chain see the same value for that frame.
        for (PostPass pass : this.chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "LineWidth", this.lineWidth);
            ShaderUniformsHelper.setUniformSafe(effect, "DarkFactor", this.darkFactor);
            ShaderUniformsHelper.setUniformSafe(effect, "Distortion", this.distortion);
            ShaderUniformsHelper.setUniformSafe(effect, "EffectTime", this.handler.elapseTime);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return this.ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.CRT_FILTER;
    }

    @Override
    public PostChain chain() {
        return this.chain;
    }

    @Override
    public ShaderEventHandler handler() {
        return this.handler;
    }

    @Override
    public ShaderPhaseManager phaseManager() {
        return this.phaseManager;
    }
}
