/*
 * Wraps a wave distortion post-processing chain whose progression follows a fade-in, hold and
 * fade-out envelope. The constructor loads the chain at window size, stores amplitude, frequency
 * and speed, triggers its own phase manager, wires a real-time event handler to updateUniforms,
 * and then registers the effect. Each update advances the envelope, passing dispose as the
 * callback, and sends the stored parameters, the handler's elapsed time and the progress to every
 * pass.
 */
package lannerix.sl.shaders.chains.distortion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

@OnlyIn(Dist.CLIENT)
public class WaveDistortionEffect implements IPhaseChain {

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ShaderPhaseManager.getChain("shaders/post/distortion/wave_distortion.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float amplitude;
    private final float frequency;
    private final float speed;
    private final String ID;

    public WaveDistortionEffect(Minecraft mc, String id, int in, int hold, int out,
                                float amplitude, float frequency, float speed) throws Exception {
        this.ID = id;


        this.chain = new PostChain(
                mc.getTextureManager(),
                mc.getResourceManager(),
                mc.getMainRenderTarget(),
                POST_CHAIN_LOCATION
        );
        // Matches the chain's render targets to the window's current pixel size.
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());

        // These are stored unchanged and never modified afterwards. Only progress and elapsed time
        // vary between updates.
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.speed = speed;

        this.phaseManager = new ShaderPhaseManager();
        // Each instance owns a new phase manager, so the envelopes of separate effects advance
        // independently.
        this.phaseManager.trigger(in, hold, out);

        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        // Comes after every field assignment, which matters because the update callback reads
        // phaseManager, chain and handler.
        registerEffect();
    }

    private void updateUniforms() {
        // Read once per update, so all passes in the loop below share one progress value.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        // Every pass in the chain receives the same five uniforms. EffectTime comes from the
        // handler's elapsed time counter.
        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            ShaderScreenHelper.setUniformSafe(effect, "Amplitude", amplitude);
            ShaderScreenHelper.setUniformSafe(effect, "Frequency", frequency);
            ShaderScreenHelper.setUniformSafe(effect, "Speed", speed);
            ShaderScreenHelper.setUniformSafe(effect, "EffectTime", handler.elapseTime);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.WAVE_DISTORTION;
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
