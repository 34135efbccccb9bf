package lannerix.sl.shaders.chains.blur;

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

/**
 * Fades a radial blur in, holds it, then fades it out. It is centred on the screen.
 */
@OnlyIn(Dist.CLIENT)
public class RadialBlurInEffect implements IPhaseChain {

    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/blur/radial_blur_in.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    private final float strength;
    private final int samples;
    private final String ID;

    public RadialBlurInEffect(Minecraft mc, String ID, int fadeIn, int duration, int fadeOut, float strength, int samples) throws Exception {
        this.ID = ID;

        this.chain = new PostChain(
                mc.getTextureManager(),
                mc.getResourceManager(),
                mc.getMainRenderTarget(),
                RadialBlurInEffect.POST_CHAIN_LOCATION
        );
        // Sizes the chain's targets to the current window before the first frame is drawn.
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());

        // Strength is not clamped here, unlike RadialBlurOutEffect. Samples is passed through
        // unchanged.
        this.strength = strength;
        this.samples = samples;

        this.phaseManager = new ShaderPhaseManager();
        // The phase starts before the handler exists, so the first update sees a running phase.
        this.phaseManager.trigger(fadeIn, duration, fadeOut);

        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );
        // Registration comes last: the handler calls updateUniforms, which reads the fields set
        // above.
        this.registerEffect();
    }

    private void updateUniforms() {
        // Advances the phase on each call and hands over dispose for when the phases end.
        final float progress = this.phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : this.chain.passes) {
            final EffectInstance effect = pass.getEffect();

            ShaderScreenHelper.setUniformSafe(effect, "Strength", this.strength);
            ShaderScreenHelper.setUniformSafe(effect, "Samples", this.samples);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);

            ShaderScreenHelper.setUniformSafe(effect, "FocalUV", ShaderScreenHelper.CENTER);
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
