/*
 * Blends one flat colour over the screen through a post-processing chain, faded by a phase
 * timeline. The constructor builds the chain, passes strength through Mth.m_14036_ with bounds 0
 * and 1 and keeps it as intensity, starts the ShaderPhaseManager with in, hold and out, and hooks
 * updateUniforms to a ShaderEventHandler on REAL_TICKS timing before registering. Each update
 * writes the colour, intensity and progress into every pass; setColor may replace the colour at
 * any time.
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
 * Post-processing colour overlay - blends a flat {@link RGB} colour over the whole screen.
 */
@OnlyIn(Dist.CLIENT)
public class ColorOverlayEffect implements IPhaseChain, IChainEffect {

    private static final ResourceLocation POST_CHAIN_LOCATION = SLMShaders.IDENTIFIER.location("shaders/post/color/color_overlay.json");

    private final ShaderEventHandler handler;
    private final ShaderPhaseManager phaseManager;
    private final PostChain chain;
    private final float intensity;
    /**
     * Left non-final so setColor can swap it; the next updateUniforms call uploads whatever
     * reference is current.
     */
    private RGB color;
    private final String ID;

    public ColorOverlayEffect(Minecraft mc, String id, int in, int hold, int out, float strength, RGB color) throws Exception {
        this.ID         = id;
        this.chain      = new PostChain(mc.m_91097_(), mc.m_91098_(), mc.m_91385_(), POST_CHAIN_LOCATION);
        this.chain.m_110025_(mc.m_91268_().m_85441_(), mc.m_91268_().m_85442_());
        // The constructor's strength argument becomes the intensity field only after Mth.m_14036_
        // with bounds 0f and 1f.
        this.intensity  = Mth.m_14036_(strength, 0f, 1f);
        this.color      = color;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(in, hold, out);
        this.handler = new ShaderEventHandler(() -> chain, ShaderEventHandler.Time.REAL_TICKS, this::updateUniforms);
        // Called after all fields are assigned, so accessors reached from it return non-null
        // values.
        this.registerEffect();
    }

    private void updateUniforms() {
        // One progress value per update, shared by every pass; dispose is handed to the phase
        // manager as its callback.
        float progress = phaseManager.updateAndGetProgress(this::dispose);

        for (PostPass pass : chain.f_110009_) {
            EffectInstance effect = pass.m_110074_();
            // The colour goes out as the ColorFilter uniform from asFloatArray on each pass; a
            // null colour throws NullPointerException here.
            ShaderUniformsHelper.setUniformSafe(effect, "ColorFilter", color.asFloatArray());
            ShaderUniformsHelper.setUniformSafe(effect, "Intensity",   intensity);
            ShaderUniformsHelper.setUniformSafe(effect, "Progress",    progress);
        }
    }

    @Override public String shaderId()        { return ID; }
    public void setColor(RGB color)  { this.color = color; }

    @Override public ShaderEffectList effectType()   { return ShaderEffectList.COLOR_OVERLAY; }
    @Override public PostChain        chain()         { return chain; }
    @Override public ShaderEventHandler handler()     { return handler; }
    @Override public ShaderPhaseManager phaseManager(){ return phaseManager; }
}
