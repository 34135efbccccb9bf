/*
 * Runs a timed chromatic aberration post-processing chain driven by a single strength value. The
 * constructor loads and sizes the chain, starts the phase manager with the in, hold and out
 * durations, and registers updateUniforms with the event handler. Each update reads the phase
 * progress and pushes it, with the strength, into every pass.
 */
package lannerix.sl.shaders.chains.chromatic;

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
public class ChromaticAberrationEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/chromatic/chromatic_aberration.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    /**
     * Sent to the shaders under the uniform name Intensity, not Strength, and stored as given
     * without clamping.
     */
    private final float strength;
    private final String ID;

    public ChromaticAberrationEffect(Minecraft mc, String id, int in, int hold, int out, float strength) throws Exception {
        ID = id;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        this.strength = strength;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // Created only after chain and phaseManager are set, since updateUniforms reads both.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);

        // Runs last so that every field is assigned before registration.
        registerEffect();
    }

    private void updateUniforms() {
        // Each call advances the phase timeline and returns its progress; dispose is handed over
        // so the phase manager decides when the effect ends.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", strength);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.CHROMATIC_ABERRATION;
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
