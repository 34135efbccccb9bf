/*
 * Runs a timed chromatic aberration post-processing chain with a fixed intensity and radius. The
 * constructor loads the chain from a fixed JSON path, sizes it to the window, starts the phase
 * manager with the in, hold and out durations, and gives the event handler a chain supplier plus
 * updateUniforms as its update callback. Each update then takes the phase manager's progress and
 * writes it, with intensity and radius, into every pass.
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
public class AdvancedChromaticAberrationEffect implements IPhaseChain {
    /**
     * Resolved once for the class through ShaderPhaseManager.getChain, so every instance loads the
     * same chain definition.
     */
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/chromatic/advanced_chromatic_aberration.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float intensity;
    private final float radius;
    private final String ID;

    public AdvancedChromaticAberrationEffect(Minecraft mc, String id, int in, int hold, int out, float intensity, float radius) throws Exception {
        ID = id;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        this.intensity = intensity;
        this.radius = radius;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // Built after chain and phaseManager because its callback, updateUniforms, reads both.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);

        // Runs last, once every field is assigned, so the effect is fully built before
        // registration.
        registerEffect();
    }

    private void updateUniforms() {
        // Advances the phase timeline and returns this update's progress; dispose is passed as the
        // callback, leaving the end of the effect to the phase manager.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        // Every pass gets the same uniforms, so these names must match the ones the chain's
        // shaders declare.
        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
            ShaderScreenHelper.setUniformSafe(effect, "Radius", radius);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.ADVANCED_CHROMATIC_ABERRATION;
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
