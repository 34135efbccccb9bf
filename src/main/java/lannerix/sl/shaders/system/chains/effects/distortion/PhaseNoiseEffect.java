/*
 * Applies a phase-noise post-processing chain whose strength follows an in, hold and out schedule
 * driven by real ticks. The constructor builds and sizes the chain, stores the intensity
 * unchanged, triggers the phase manager with the three durations and registers a handler that
 * calls updateUniforms. Each call asks the phase manager for the current progress, passing dispose
 * as its callback, then writes intensity, progress and elapsed handler time to every pass.
 */
package lannerix.sl.shaders.system.chains.effects.distortion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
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
public class PhaseNoiseEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/distortion/phase_noise.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float intensity;
    private final String ID;

    public PhaseNoiseEffect(Minecraft mc, String id, int in, int hold, int out, float intensity) throws Exception {
        this.ID = id;
        this.chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        // Intensity is stored without any clamping, so the caller decides its range.
        this.intensity = intensity;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // Created after the phase manager and intensity are set, since its callback reads both;
        // registration comes last so the effect is only registered once fully built.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        this.registerEffect();
    }

    private void updateUniforms() {
        // Progress is fetched once per update and shared by every pass, keeping all passes in step
        // for that frame.
        float progress = this.phaseManager.updateAndGetProgress(this::dispose);
        for (PostPass pass : this.chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", this.intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress", progress);
            ShaderUniformsHelper.setUniformSafe(effect, "TimeEffect", this.handler.elapseTime);
        }
    }

    @Override
    public String shaderId() {
        return this.ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.PHASE_NOISE;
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
