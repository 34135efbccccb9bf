/*
 * Applies a post-processing chain from a fixed JSON resource with one strength value, faded
 * through a phase timeline started from the in, hold and out arguments. The constructor builds the
 * chain, triggers the ShaderPhaseManager, hooks updateUniforms to a ShaderEventHandler on
 * REAL_TICKS timing, and registers the effect last. Each update fetches the current progress,
 * passing dispose along, and writes strength and progress into every pass.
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
 * Post-processing chromatic aberration with a single strength setting.
 */
@OnlyIn(Dist.CLIENT)
public class ChromaticAberrationEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/chromatic/chromatic_aberration.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float strength;
    private final String ID;

    public ChromaticAberrationEffect(Minecraft mc, String id, int in, int hold, int out, float strength) throws Exception {
        this.ID        = id;
        this.chain     = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
        // Stored with no range check and fixed for the effect's lifetime, since the field is
        // final.
        this.strength  = strength;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        // Placed after every field is assigned, so accessors reached through registration never
        // return null.
        this.registerEffect();
    }

    private void updateUniforms() {
        // One progress value per update, shared by all passes in the loop below.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            // The strength field is uploaded under the uniform name Intensity, so the shader
            // program reads it by that name.
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity", strength);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress",  progress);
        }
    }

    @Override public String          shaderId()       { return ID; }
    @Override public ShaderEffectList effectType()   { return ShaderEffectList.CHROMATIC_ABERRATION; }
    @Override public PostChain       chain()          { return chain; }
    @Override public ShaderEventHandler handler()     { return handler; }
    @Override public ShaderPhaseManager phaseManager(){ return phaseManager; }
}
