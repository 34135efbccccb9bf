/*
 * Runs a focus blur post-processing chain loaded from focus_blur.json over a fade-in, duration and
 * fade-out span. The constructor creates the chain, starts the phase timer and builds a
 * ShaderEventHandler on real ticks whose callback is updateUniforms. Each update reads the phase
 * progress and pushes it, with the fixed blur settings, into every pass, handing dispose to the
 * phase manager as a callback.
 */
package lannerix.sl.shaders.system.chains.effects.blur;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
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
public class FocusBlurEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/blur/focus_blur.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float strength;
    private final float radius;
    private final float fallOff;
    private final float maxBlur;
    private final String ID;

    public FocusBlurEffect(Minecraft mc, String ID, int fadeInTicks, int durationTicks, int fadeOutTicks, float strength, float radius, float fallOff, float maxBlur) throws Exception {
        this.ID = ID;

        // The chain is assigned before the handler is created, since both the handler's supplier
        // and updateUniforms read this field.
        this.chain = new PostChain(
                mc.m_91097_(),
                mc.m_91098_(),
                mc.m_91385_(),
                FocusBlurEffect.POST_CHAIN_LOCATION
        );
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());

        // Only strength goes through Mth.m_14036_ with bounds 0 and 1; radius, fallOff and maxBlur
        // are stored exactly as passed.
        this.strength = Mth.m_14036_(strength, 0, 1);
        this.radius = radius;
        this.fallOff = fallOff;
        this.maxBlur = maxBlur;

        this.phaseManager = new ShaderPhaseManager();
        // The phase timer is triggered in the constructor, so every instance starts its fade-in,
        // duration and fade-out sequence without a separate start call.
        this.phaseManager.trigger(fadeInTicks, durationTicks, fadeOutTicks);

        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );
        // Registration comes last, after every field that updateUniforms reads has been assigned.
        this.registerEffect();
    }

    private void updateUniforms() {
        // Progress comes from the phase manager on each update, and dispose is passed as the
        // callback it may invoke, so the effect can be torn down from inside its own update.
        final float progress = this.phaseManager.updateAndGetProgress(this::dispose);

        // Every pass receives the same six uniforms, and FocalUV is always
        // ShaderUniformsHelper.CENTER, so the focal point does not depend on any constructor
        // argument.
        for (PostPass pass : this.chain.f_110009_) {
            final EffectInstance effect = pass.m_110074_();

            ShaderUniformsHelper.setUniformSafe(effect, "Strength", this.strength);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress", progress);
            ShaderUniformsHelper.setUniformSafe(effect, "Radius", this.radius);
            ShaderUniformsHelper.setUniformSafe(effect, "FallOff", this.fallOff);
            ShaderUniformsHelper.setUniformSafe(effect, "MaxBlur", this.maxBlur);
            ShaderUniformsHelper.setUniformSafe(effect, "FocalUV", ShaderUniformsHelper.CENTER);
        }
    }

    @Override
    public String shaderId() {
        return this.ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.FOCUS_BLUR;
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
