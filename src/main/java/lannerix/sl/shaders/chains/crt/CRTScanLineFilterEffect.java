package lannerix.sl.shaders.chains.crt;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import lannerix.sl.shaders.chains.IPhaseChain;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.helper.ShaderScreenHelper;
import lannerix.sl.shaders.system.ShaderEventHandler;
import lannerix.sl.shaders.system.ShaderPhaseManager;

/**
 * CRTScanLineFilterEffect is a post-processing effect that emulates scanlines and screen curvature,
 * giving the visual appearance of a vintage CRT monitor.
 * <p>
 * This effect also supports distortion (CRT bending) and dimming, and its lifetime is driven
 * by the phase system.
 * </p>
 */
@OnlyIn(Dist.CLIENT)
public class CRTScanLineFilterEffect implements IPhaseChain {

    // Location of the post-processing shader JSON file
    private static final ResourceLocation POST_CHAIN_LOCATION = ShaderPhaseManager.getChain("shaders/post/crt/crt_scanlines.json");

    // Core components
    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    /**
     * Each instance builds and owns its own chain from the shared location.
     */
    private final PostChain chain;

    // Shader parameters
    private final float lineWidth;
    private final float darkFactor;
    private final float distortion;

    // Effect identifier
    private final String ID;

    /**
     * Constructs a CRTScanLineFilterEffect with full control over appearance and timing.
     *
     * @param mc The Minecraft instance.
     * @param id Identifier for the effect.
     * @param in Duration in ticks for fade-in.
     * @param hold Duration in ticks for hold.
     * @param out Duration in ticks for fade-out.
     * @param lineWidth Thickness of scanlines (0.1 to 8.0).
     * @param darkFactor Amount of scanline darkness (0.5 to 1.0).
     * @param distortion Curvature amount of the CRT effect (0.0 to 0.25).
     *
     * @throws Exception if initialization of the post-processing chain fails.
     */
    public CRTScanLineFilterEffect(Minecraft mc, String id, int in, int hold, int out, float lineWidth, float darkFactor, float distortion) throws Exception {
        // Returned as is by shaderId. It is not checked here for null or duplicates.
        this.ID = id;

        // Load the post chain for CRT effect
        this.chain = new PostChain(
                mc.getTextureManager(),
                mc.getResourceManager(),
                mc.getMainRenderTarget(),
                POST_CHAIN_LOCATION
        );
        // Sizes the chain's render targets to the current window before any pass runs, so the
        // first frame already matches the screen.
        this.chain.resize(mc.getWindow().getWidth(), mc.getWindow().getHeight());

        // Clamp input values to safe bounds
        this.lineWidth = Mth.clamp(lineWidth, 0.1f, 8.0f);
        // Out-of-range values are pulled to the nearest bound rather than rejected. A lineWidth of
        // 12 is sent as 8.0, a darkFactor of 0.3 as 0.5, and a distortion of 0.4 as 0.25.
        this.darkFactor = Mth.clamp(darkFactor, 0.5f, 1.0f);
        this.distortion = Mth.clamp(distortion, 0.0f, 0.25f);

        // Setup phase manager to control fade-in, hold, and fade-out
        this.phaseManager = new ShaderPhaseManager();
        // The phase is triggered before the handler is built, so every updateUniforms call reads a
        // phase that has already started.
        this.phaseManager.trigger(in, hold, out);

        // Setup event handler for real-time shader updates
        this.handler = new ShaderEventHandler(
                () -> this.chain,
                ShaderEventHandler.Time.REAL_TICKS,
                this::updateUniforms
        );

        // Register the effect so it can be tracked
        registerEffect();
    }

    /**
     * Updates the shader uniforms on each handler update.
     * Passes the scanline and distortion parameters to the shader.
     */
    private void updateUniforms() {
        // Advance the phase progression; the phase manager receives dispose as its callback
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        // Apply uniform values to each shader pass in the chain
        for (PostPass pass : chain.passes) {
            // All passes get the same values, because the phase is advanced once per update and
            // not once per pass.
            EffectInstance effect = pass.getEffect();

            ShaderScreenHelper.setUniformSafe(effect, "LineWidth", lineWidth);          // Thickness of scanlines
            ShaderScreenHelper.setUniformSafe(effect, "DarkFactor", darkFactor);        // Dimming of alternate lines
            ShaderScreenHelper.setUniformSafe(effect, "Distortion", distortion);        // Amount of CRT screen bending
            // elapseTime follows the REAL_TICKS clock chosen when the handler was built.
            ShaderScreenHelper.setUniformSafe(effect, "EffectTime", handler.elapseTime);// Time used for animation
            ShaderScreenHelper.setUniformSafe(effect, "Progress", progress);            // Full effect progression
        }
    }

    /**
     * Returns the unique identifier for this shader.
     */
    @Override
    public String shaderId() {
        return ID;
    }

    /**
     * Returns the effect type enum for tracking.
     */
    @Override
    public ShaderEffectList effectType() {
        // Fixed per class, so every instance reports CRT_FILTER whatever its ID.
        return ShaderEffectList.CRT_FILTER;
    }

    /**
     * Returns the PostChain used to render the shader.
     */
    @Override
    public PostChain chain() {
        return chain;
    }

    /**
     * Returns the event handler responsible for managing uniforms.
     */
    @Override
    public ShaderEventHandler handler() {
        return handler;
    }

    /**
     * Returns the phase manager that handles transitions.
     */
    @Override
    public ShaderPhaseManager phaseManager() {
        return phaseManager;
    }
}
