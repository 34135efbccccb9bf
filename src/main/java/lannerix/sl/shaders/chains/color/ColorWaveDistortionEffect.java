/*
 * Feeds wave parameters (amplitude, frequency, speed), a tint colour with its strength and a
 * running time into a timed post-processing chain. The constructor loads and sizes the chain,
 * starts the phase manager with the in, hold and out durations, and registers updateUniforms with
 * an event handler that exposes its elapsed time as elapseTime. Each update sends the wave
 * settings, the colour and its strength, that elapsed time and the phase progress to every pass.
 */
package lannerix.sl.shaders.chains.color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

@OnlyIn(Dist.CLIENT)
public class ColorWaveDistortionEffect implements IPhaseChain {
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/color/color_wave_distortion.json");
    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;

    /**
     * The wave values and colorStrength are stored as given, without clamping.
     */
    private final float amplitude;
    private final float frequency;
    private final float speed;
    private final float colorStrength;
    private final String ID;
    /**
     * Non-final so setColor can replace it; the new colour is read on the next update.
     */
    private RGB color;

    public ColorWaveDistortionEffect(Minecraft mc, String id, int in, int hold, int out, float amplitude, float frequency, float speed, float colorStrength, RGB color) throws Exception {
        ID = id;
        this.chain = new PostChain(mc.getTextureManager(), mc.getResourceManager(), mc.getMainRenderTarget(), POST_CHAIN_LOCATION);
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());
        this.amplitude = amplitude;
        this.frequency = frequency;
        this.speed = speed;
        this.colorStrength = colorStrength;
        this.color = color;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);

        // REAL_TICKS is the time mode of the handler whose elapseTime later feeds the EffectTime
        // uniform; the handler is built after chain and phaseManager because its callback reads
        // both.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        registerEffect();
    }

    private void updateUniforms() {
        // Advances the phase timeline and returns its progress, handing dispose to the phase
        // manager as its callback.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            ShaderScreenHelper.setUniformSafe(effect, "ColorFilter", color.asFloatArray());
            ShaderScreenHelper.setUniformSafe(effect, "ColorStrength", colorStrength);
            ShaderScreenHelper.setUniformSafe(effect, "Amplitude", amplitude);
            ShaderScreenHelper.setUniformSafe(effect, "Frequency", frequency);
            ShaderScreenHelper.setUniformSafe(effect, "Speed", speed);
            // Read fresh on every update, so the value sent changes between updates; the uniform
            // is named EffectTime here but TimeEffect in the hue rotation effect.
            ShaderScreenHelper.setUniformSafe(effect, "EffectTime", handler.elapseTime);
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);
        }
    }

    public void setColor(RGB color) {
        this.color = color;
    }

    @Override
    public String shaderId() {
        return ID;
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.COLOR_WAVE_DISTORTION;
    }

    @Override
    public PostChain chain() {
        return chain;
    }

    @Override
    public ShaderEventHandler handler() {
        return this.handler;
    }

    @Override
    public ShaderPhaseManager phaseManager() {
        return phaseManager;
    }
}
