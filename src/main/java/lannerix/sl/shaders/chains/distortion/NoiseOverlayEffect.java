package lannerix.sl.shaders.chains.distortion;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.chains.IChainEffect;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

/**
 * NoiseOverlayEffect is an auto-expiring visual distortion shader
 * that overlays a dynamic noise pattern across the screen.
 */
@OnlyIn(Dist.CLIENT)
public class NoiseOverlayEffect implements IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION =
            ShaderPhaseManager.getChain("shaders/post/distortion/noise_overlay.json");

    private final ShaderEventHandler handler;
    private final PostChain chain;
    private final int totalTime;
    private final float intensity;
    private final float scale;
    private final RGB color;
    /**
     * Counts the updates applied so far and stays within 0 to totalTime while the effect runs.
     */
    private int elapsed;

    private final String ID;

    /**
     * Constructs a NoiseOverlayEffect with given parameters.
     *
     * @param mc Minecraft instance
     * @param id Unique identifier for this shader effect
     * @param time Duration in ticks before the effect automatically finishes
     * @param intensity Starting intensity of the noise
     * @param scale Scale of the noise pattern
     * @param color RGB color for the noise
     *
     * @throws Exception if the shader chain cannot be loaded or initialized
     */
    public NoiseOverlayEffect(Minecraft mc, String id, int time, float intensity, float scale, RGB color) throws Exception {
        this.ID = id;
        // Not clamped. Its value alone decides how many updates run before disposal.
        this.totalTime = time;
        // Starting value; the intensity sent falls from here toward zero.
        this.intensity = intensity;
        this.scale = scale;
        this.color = color;
        this.elapsed = 0;

        // Initialize the shader post chain from JSON resource
        this.chain = new PostChain(
                mc.getTextureManager(),
                mc.getResourceManager(),
                mc.getMainRenderTarget(),
                POST_CHAIN_LOCATION
        );
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());

        // Create an updater handler to animate the effect and sync uniforms
        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.GAME_TICKS,
                this::update
        );

        // Register this effect internally
        registerEffect();
    }

    /**
     * Updates the internal timer and uniform values.
     * If total duration is reached, the shader disposes itself and unregisters.
     */
    private void update() {
        // elapsed runs from 1 up to totalTime over successive updates, and the update after that
        // disposes instead. With time 3, the uniforms are set three times and the fourth update
        // tears the effect down.
        if (elapsed < totalTime) {
            elapsed++;
            updateUniforms();
        } else {
            // Closes the chain first, then drops the effect from tracking.
            dispose();
            unRegisterEffect();
        }
    }

    /**
     * Updates all relevant uniforms on the shader passes based on elapsed time and configuration.
     */
    private void updateUniforms() {
        // Linear fade to zero. With intensity 0.8, totalTime 40 and elapsed 10 this gives 0.8 ×
        // 0.75 = 0.6, and the last update sends 0. A time of 0 or less goes straight to dispose,
        // so this never divides by zero.
        float currentIntensity = intensity * (1f - (float) elapsed / totalTime);

        // Update every pass uniform
        for (PostPass pass : chain.passes) {
            EffectInstance effect = pass.getEffect();
            // The uniform is named TimeEffect here, not EffectTime, and it follows the GAME_TICKS
            // clock of this handler. The name must match the shader.
            ShaderScreenHelper.setUniformSafe(effect, "TimeEffect", handler.elapseTime);
            ShaderScreenHelper.setUniformSafe(effect, "Intensity", currentIntensity);
            ShaderScreenHelper.setUniformSafe(effect, "Scale", scale);
            ShaderScreenHelper.setUniformSafe(effect, "ColorFilter", color.asFloatArray());
            ShaderScreenHelper.setUniformSafe(effect, "FocalUV", ShaderScreenHelper.CENTER);
        }
    }

    /**
     * @return the shader ID used for identifying this instance.
     */
    @Override
    public String shaderId() {
        return ID;
    }

    /**
     * @return the effect type this class represents.
     */
    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.NOISE_OVERLAY;
    }

    /**
     * @return the associated PostChain.
     */
    @Override
    public PostChain chain() {
        return chain;
    }

    /**
     * @return the handler that updates and draws the effect.
     */
    @Override
    public ShaderEventHandler handler() {
        return handler;
    }

    /**
     * Cleans up the shader resources and resets internal state.
     */
    @Override
    public void dispose() {
        chain.close();
        // The counter is reset when the chain is closed.
        elapsed = 0;
    }
}
