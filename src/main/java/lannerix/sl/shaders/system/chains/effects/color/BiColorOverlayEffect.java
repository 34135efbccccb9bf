/*
 * Tints the screen with a dark and a light colour through a post-processing chain, animated by a
 * phase timeline. The constructor builds the chain, passes intensity and contrast through
 * Mth.m_14036_ with bounds 0 and 1, keeps both colours, starts the ShaderPhaseManager with in,
 * hold and out, and hooks updateUniforms to a ShaderEventHandler on REAL_TICKS timing before
 * registering. Each update reads the current progress and uploads both colours, intensity,
 * contrast and progress to every pass.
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

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.handler.ShaderEventHandler;

/**
 * Post-processing bicolor overlay - tints the screen with a dark and a light colour.
 */
@OnlyIn(Dist.CLIENT)
public class BiColorOverlayEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/color/bicolor_overlay.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float intensity;
    private final float contrast;
    /**
     * Not final: setColorDark and setColorLight replace these references, and updateUniforms reads
     * them on every call, so a new colour shows on the next update.
     */
    private RGB colorDark;
    private RGB colorLight;
    private final String ID;

    public BiColorOverlayEffect(Minecraft mc, String id, int in, int hold, int out,
                                float intensity, float contrast,
                                RGB colorDark, RGB colorLight) throws Exception {
        this.ID           = id;
        this.chain        = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
        // Both values go through Mth.m_14036_ with bounds 0f and 1f before being stored, unlike
        // the colours, which are kept as passed.
        this.intensity    = Mth.m_14036_(intensity, 0f, 1f);
        this.contrast     = Mth.m_14036_(contrast,  0f, 1f);
        this.colorDark    = colorDark;
        this.colorLight   = colorLight;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        this.registerEffect();
    }

    private void updateUniforms() {
        // Computed once per update so every pass shares it; dispose is passed as the phase
        // manager's callback.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            // asFloatArray runs for each pass on every update; a null colour from the constructor
            // or a setter throws NullPointerException here.
            ShaderUniformsHelper.setUniformSafe(effect, "ColorDark",  colorDark.asFloatArray());
            ShaderUniformsHelper.setUniformSafe(effect, "ColorLight", colorLight.asFloatArray());
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity",  intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Contrast",   contrast);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress",   progress);
        }
    }

    @Override public String          shaderId()        { return ID; }
    public void setColorDark(RGB c)  { this.colorDark  = c; }
    public void setColorLight(RGB c) { this.colorLight = c; }

    @Override public ShaderEffectList effectType()   { return ShaderEffectList.BI_COLOR_OVERLAY; }
    @Override public PostChain        chain()         { return chain; }
    @Override public ShaderEventHandler handler()     { return handler; }
    @Override public ShaderPhaseManager phaseManager(){ return phaseManager; }
}
