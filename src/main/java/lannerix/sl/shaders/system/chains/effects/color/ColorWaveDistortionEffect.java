/*
 * Combines an animated wave distortion with a colour overlay through a post-processing chain,
 * faded by a phase timeline. The constructor builds the chain, stores amplitude, frequency, speed,
 * colour strength and colour unchanged, starts the ShaderPhaseManager with in, hold and out, and
 * hooks updateUniforms to a ShaderEventHandler on REAL_TICKS timing before registering. Each
 * update uploads the five settings plus the handler's elapsed time and the current progress to
 * every pass, so the wave moves with the handler's clock while progress drives the fade.
 */
package lannerix.sl.shaders.system.chains.effects.color;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.EffectInstance;
import net.minecraft.client.renderer.PostChain;
import net.minecraft.client.renderer.PostPass;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

/**
 * Post-processing colour wave distortion - applies an animated wave distortion combined
 * with a colour overlay.
 */
@OnlyIn(Dist.CLIENT)
public class ColorWaveDistortionEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/color/color_wave_distortion.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    /**
     * Wave settings are final and unchecked, so a negative speed of -1.0 is uploaded as -1.0
     * unchanged.
     */
    private final float amplitude;
    private final float frequency;
    private final float speed;
    private final float colorStrength;
    private final String ID;
    /**
     * The only mutable setting; setColor replaces it and the next update uploads the new value.
     */
    private RGB color;

    public ColorWaveDistortionEffect(Minecraft mc, String id, int in, int hold, int out,
                                     float amplitude, float frequency, float speed,
                                     float colorStrength, RGB color) throws Exception {
        this.ID            = id;
        this.chain         = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
        this.amplitude     = amplitude;
        this.frequency     = frequency;
        this.speed         = speed;
        this.colorStrength = colorStrength;
        this.color         = color;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        // Follows every field assignment, so registration cannot see a null handler, chain or ID
        // through the accessors.
        this.registerEffect();
    }

    private void updateUniforms() {
        // Read once before the loop, so all passes share one progress value; dispose goes to the
        // phase manager as its callback.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            // A null colour from the constructor or setColor throws NullPointerException at this
            // call.
            ShaderUniformsHelper.setUniformSafe(effect, "ColorFilter",    color.asFloatArray());
            ShaderUniformsHelper.setUniformSafe(effect, "ColorStrength",  colorStrength);
            ShaderUniformsHelper.setUniformSafe(effect, "Amplitude",      amplitude);
            ShaderUniformsHelper.setUniformSafe(effect, "Frequency",      frequency);
            ShaderUniformsHelper.setUniformSafe(effect, "Speed",          speed);
            // Reads elapseTime straight from this effect's own handler, so the animation time is
            // the one that handler keeps.
            ShaderUniformsHelper.setUniformSafe(effect, "EffectTime",     handler.elapseTime);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress",       progress);
        }
    }

    public void setColor(RGB c) { this.color = c; }

    @Override public String          shaderId()       { return ID; }
    @Override public ShaderEffectList effectType()   { return ShaderEffectList.COLOR_WAVE_DISTORTION; }
    @Override public PostChain        chain()         { return chain; }
    @Override public ShaderEventHandler handler()     { return handler; }
    @Override public ShaderPhaseManager phaseManager(){ return phaseManager; }
}
