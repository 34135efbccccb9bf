/*
 * Applies a wave-distortion post-processing chain whose visibility is shaped by an in, hold and
 * out schedule in real ticks. The constructor builds the chain from a fixed resource, sizes it,
 * stores amplitude, frequency and speed unchanged and triggers the phase manager with the three
 * durations. The handler it registers calls updateUniforms, which obtains the current progress,
 * passing dispose for the manager to call, and writes the wave parameters together with elapsed
 * time and progress to each pass.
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
public class WaveDistortionEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/distortion/wave_distortion.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    /**
     * Amplitude, frequency and speed are stored as passed, with no bounds applied.
     */
    private final float amplitude;
    private final float frequency;
    private final float speed;
    private final String ID;

    public WaveDistortionEffect(Minecraft mc, String id, int in, int hold, int out, float amplitude, float frequency, float speed) throws Exception {
        this.ID = id;
        this.chain = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        this.amplitude = amplitude;
        this.frequency = frequency;
        this.speed = speed;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // The handler is created only after every field its callback reads is set, and
        // registerEffect follows it so the effect is complete when registered.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        this.registerEffect();
    }

    private void updateUniforms() {
        // One progress value per update, shared by every pass in the loop.
        float progress = this.phaseManager.updateAndGetProgress(this::dispose);
        for (PostPass pass : this.chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "Amplitude", this.amplitude);
            ShaderUniformsHelper.setUniformSafe(effect, "Frequency", this.frequency);
            ShaderUniformsHelper.setUniformSafe(effect, "Speed", this.speed);
            // EffectTime comes from the handler's own elapsed time and does not depend on phase
            // progress.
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
        return ShaderEffectList.WAVE_DISTORTION;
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
