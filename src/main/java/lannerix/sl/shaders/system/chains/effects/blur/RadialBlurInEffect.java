/*
 * Runs the radial_blur_in.json post chain through a fade-in, duration and fade-out span,
 * configured by a strength and a sample count. The constructor creates the chain, starts the phase
 * timer and wraps the chain in a ShaderEventHandler on real ticks whose callback is
 * updateUniforms. That callback fetches the phase progress and writes it, with the fixed settings,
 * into each pass.
 */
package lannerix.sl.shaders.system.chains.effects.blur;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

@OnlyIn(Dist.CLIENT)
public class RadialBlurInEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/blur/radial_blur_in.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float strength;
    private final int samples;
    private final String ID;

    public RadialBlurInEffect(Minecraft mc, String ID, int fadeIn, int duration, int fadeOut, float strength, int samples) throws Exception {
        this.ID = ID;

        // Assigned before the handler because both the handler's chain supplier and updateUniforms
        // read it.
        this.chain = new PostChain(
                mc.m_91097_(),
                mc.m_91098_(),
                mc.m_91385_(),
                RadialBlurInEffect.POST_CHAIN_LOCATION
        );
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        // Strength and samples are stored as given, with no bounds applied here, unlike
        // RadialBlurOutEffect, which passes strength through Mth.m_14036_.
        this.strength = strength;
        this.samples = samples;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(fadeIn, duration, fadeOut);

        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );
        // Called only after all fields are set, so anything that registration triggers sees a
        // complete effect.
        this.registerEffect();
    }

    private void updateUniforms() {
        // dispose is handed to the phase manager as a callback, so the decision on whether this
        // update ends the effect is made there.
        final float progress = this.phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : this.chain.f_110009_) {
            final EffectInstance effect = pass.m_110074_();

            ShaderUniformsHelper.setUniformSafe(effect, "Strength", this.strength);
            ShaderUniformsHelper.setUniformSafe(effect, "Samples", this.samples);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress", progress);

            // FocalUV is fixed to ShaderUniformsHelper.CENTER for every pass, so the blur's focal
            // point never follows a constructor argument.
            ShaderUniformsHelper.setUniformSafe(effect, "FocalUV", ShaderUniformsHelper.CENTER);
        }
    }

    @Override
    public String shaderId() {
        return this.ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.RADIAL_BLUR_IN;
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
