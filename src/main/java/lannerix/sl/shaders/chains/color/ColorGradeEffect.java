/*
 * Applies colour grading through temperature, brightness, contrast and saturation in a timed
 * post-processing chain. The constructor loads the chain from its JSON path, sizes it to the
 * window, starts the phase manager with the in, hold and out durations, and registers
 * updateUniforms as the event handler's callback. Each update reads the phase progress and writes
 * it, with the four grading values, into every pass.
 */
package lannerix.sl.shaders.chains.color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;

import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

public class ColorGradeEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/color/color_grade.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    /**
     * The four grading values are stored as given, with no clamping, unlike the intensity values
     * in the overlay effects.
     */
    private final float temperature;
    private final float brightness;
    private final float contrast;
    private final float saturation;
    private final String ID;

    public ColorGradeEffect(Minecraft mc, String id, int in, int hold, int out,
                           float temperature, float brightness, float contrast, float saturation) throws Exception {
        ID = id;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        this.temperature = temperature;
        this.brightness = brightness;
        this.contrast = contrast;
        this.saturation = saturation;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // Built after chain and phaseManager because updateUniforms, its callback, reads both;
        // registration follows once every field is set.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        registerEffect();
    }

    private void updateUniforms() {
        // Advances the phase timeline and returns its progress; dispose is passed so the phase
        // manager can end the effect.
        float progress = this.phaseManager.updateAndGetProgress(this::dispose);

        // Each pass receives all five uniforms, so any shader in the chain can read them by these
        // exact names.
        for (PostPass pass : this.chain.passes) {
            EffectInstance effect = pass.getEffect();
            ShaderScreenHelper.setUniformSafe(effect, "Temperature", temperature);
            ShaderScreenHelper.setUniformSafe(effect, "Brightness", brightness);
            ShaderScreenHelper.setUniformSafe(effect, "Contrast", contrast);
            ShaderScreenHelper.setUniformSafe(effect, "Saturation", saturation);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.COLOR_GRADE;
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
