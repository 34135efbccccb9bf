/*
 * Runs a screen post-processing chain loaded from a fixed JSON resource and fades it through an
 * in, hold and out phase timeline. The constructor builds the chain, starts the ShaderPhaseManager
 * with the three durations, and gives a ShaderEventHandler a supplier of the chain, REAL_TICKS
 * timing and updateUniforms as its callback. Each callback reads the current progress and writes
 * intensity, progress and radius into every pass of the chain.
 */
package lannerix.sl.shaders.system.chains.effects.chromatic;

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

/**
 * Post-processing chromatic aberration with adjustable intensity and radius.
 */
@OnlyIn(Dist.CLIENT)
public class AdvancedChromaticAberrationEffect implements IPhaseChain, IChainEffect {

    /**
     * Static, so every instance loads the same chain definition, resolved through
     * SLMShaders.IDENTIFIER.
     */
    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/chromatic/advanced_chromatic_aberration.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float intensity;
    private final float radius;
    private final String ID;

    public AdvancedChromaticAberrationEffect(Minecraft mc, String id, int in, int hold, int out, float intensity, float radius) throws Exception {
        this.ID           = id;
        // The chain is created and owned by this instance; any exception thrown while building it
        // leaves through the constructor's throws Exception, and no effect is registered.
        this.chain        = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
        // Intensity and radius are stored as given, with no range check, so a radius of -2.0
        // reaches the shader as -2.0.
        this.intensity    = intensity;
        this.radius       = radius;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        // Runs last, once handler, phaseManager, chain and ID are all assigned, so any accessor it
        // calls sees a non-null value.
        this.registerEffect();
    }

    private void updateUniforms() {
        // Progress is read once per update, before the loop, so every pass gets the same value;
        // dispose is handed in as the callback the phase manager may invoke.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress",  progress);
            ShaderUniformsHelper.setUniformSafe(effect, "Radius",    radius);
        }
    }

    @Override public String          shaderId()       { return ID; }
    @Override public ShaderEffectList effectType()   { return ShaderEffectList.ADVANCED_CHROMATIC_ABERRATION; }
    @Override public PostChain       chain()          { return chain; }
    @Override public ShaderEventHandler handler()     { return handler; }
    @Override public ShaderPhaseManager phaseManager(){ return phaseManager; }
}
