/*
 * Cycles the hue of the whole screen through a post-processing chain, faded by a phase timeline.
 * The constructor builds the chain, passes baseHue through Mth.m_14036_ with bounds 0 and 1, keeps
 * speed unchanged, starts the ShaderPhaseManager with in, hold and out, and wires updateUniforms
 * to a ShaderEventHandler on REAL_TICKS timing before registering. Each update sends the base hue,
 * speed, the handler's elapsed time and the current progress to every pass.
 */
package lannerix.sl.shaders.system.chains.effects.color;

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

/**
 * Post-processing hue rotation - cycles the hue of the entire screen over time.
 */
@OnlyIn(Dist.CLIENT)
public class HueRotationEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/color/hue_rotation.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float baseHue;
    /**
     * Speed is stored without any range check, unlike baseHue, so a value of 5.0 reaches the
     * shader unchanged.
     */
    private final float speed;
    private final String ID;

    public HueRotationEffect(Minecraft mc, String id, int in, int hold, int out, float baseHue, float speed) throws Exception {
        this.ID        = id;
        this.chain     = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
        // Only baseHue goes through Mth.m_14036_ with bounds 0f and 1f; speed is stored as passed.
        this.baseHue   = Mth.m_14036_(baseHue, 0f, 1f);
        this.speed     = speed;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        // Runs after every field is set, so accessors reached through registration never return
        // null.
        this.registerEffect();
    }

    private void updateUniforms() {
        // Progress is fetched once per update and shared by all passes; dispose is the callback
        // handed to the phase manager.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            ShaderUniformsHelper.setUniformSafe(effect, "BaseHue",    baseHue);
            ShaderUniformsHelper.setUniformSafe(effect, "Speed",      speed);
            // The handler's elapseTime is uploaded under the name TimeEffect, so the shader must
            // declare a uniform by exactly that name to receive it.
            ShaderUniformsHelper.setUniformSafe(effect, "TimeEffect", handler.elapseTime);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress",   progress);
        }
    }

    @Override public String          shaderId()       { return ID; }
    @Override public ShaderEffectList effectType()   { return ShaderEffectList.HUE_ROTATION; }
    @Override public PostChain       chain()          { return chain; }
    @Override public ShaderEventHandler handler()     { return handler; }
    @Override public ShaderPhaseManager phaseManager(){ return phaseManager; }
}
