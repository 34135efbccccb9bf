/*
 * Grades the screen's colour through a post-processing chain using four fixed values: temperature,
 * brightness, contrast and saturation. The constructor builds the chain, stores the values
 * unchanged, starts the ShaderPhaseManager with in, hold and out, and wires updateUniforms to a
 * ShaderEventHandler on REAL_TICKS timing before registering the effect. Every update reads
 * progress once and writes it, with the four grading values, into each pass.
 */
package lannerix.sl.shaders.system.chains.effects.color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;

import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

/**
 * Post-processing colour grading - temperature, brightness, contrast, and saturation.
 */
public class ColorGradeEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/color/color_grade.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    /**
     * All four grading values are final and stored with no range check, so a saturation of 3.0 is
     * uploaded as 3.0 on every update.
     */
    private final float temperature;
    private final float brightness;
    private final float contrast;
    private final float saturation;
    private final String ID;

    public ColorGradeEffect(Minecraft mc, String id, int in, int hold, int out,
                            float temperature, float brightness,
                            float contrast, float saturation) throws Exception {
        this.ID           = id;
        this.chain        = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
        this.temperature  = temperature;
        this.brightness   = brightness;
        this.contrast     = contrast;
        this.saturation   = saturation;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);
        // The lambda reads the chain field when called, which is already assigned at this point.
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        // Registration comes after all fields are set, so anything it reads through the accessors
        // is non-null.
        this.registerEffect();
    }

    private void updateUniforms() {
        // Read before the loop so each pass gets the same progress; dispose is supplied as the
        // callback for the phase manager.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            // Each string is the uniform name looked up on that pass's EffectInstance.
            ShaderUniformsHelper.setUniformSafe(effect, "Temperature", temperature);
            ShaderUniformsHelper.setUniformSafe(effect, "Brightness",  brightness);
            ShaderUniformsHelper.setUniformSafe(effect, "Contrast",    contrast);
            ShaderUniformsHelper.setUniformSafe(effect, "Saturation",  saturation);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress",    progress);
        }
    }

    @Override public String          shaderId()       { return ID; }

    @Override public ShaderEffectList effectType()   { return ShaderEffectList.COLOR_GRADE; }
    @Override public PostChain        chain()         { return chain; }
    @Override public ShaderEventHandler handler()     { return handler; }
    @Override public ShaderPhaseManager phaseManager(){ return phaseManager; }
}
