/*
 * Draws a tinted full-screen vignette whose strength follows an in, hold and out timeline. The
 * constructor starts a ShaderPhaseManager with the three durations and builds an
 * OverlayShaderHandler from it, dispose and the render callback. It then registers the effect with
 * the overlay listener. Each time the handler calls back with a progress value, the effect fetches
 * the vignette shader registered for its type, sets the uniforms and draws one screen-sized
 * textured quad.
 */
package lannerix.sl.shaders.system.overlay.effects;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.shaders.helper.chain.ShaderUniformsHelper;
import lannerix.sl.shaders.system.IPhaseChain;
import lannerix.sl.shaders.system.ShaderPhaseManager;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;
import lannerix.sl.shaders.system.overlay.handler.OverlayShaderHandler;
import lannerix.sl.shaders.system.overlay.registry.RegistryShaderOverlayInstance;

@OnlyIn(Dist.CLIENT)
public class VignetteOverlayEffect implements
        IOverlayEffect,
        IPhaseChain {
    private final String id;
    private final OverlayEffectList type;
    private final OverlayShaderHandler handler;
    private final ShaderPhaseManager phaseManager;

    /**
     * Peak strength, reached only when progress is 1.
     */
    private final float intensity;
    private final RGB color;
    private final Minecraft mc;

    public VignetteOverlayEffect(
            Minecraft mc,
            String id,
            int inTime,
            int holdTime,
            int outTime,
            float intensity,
            RGB color) {

        this.mc = mc;
        this.id = id;
        this.type = OverlayEffectList.VIGNETTE;
        this.intensity = intensity;
        this.color = color;

        this.phaseManager = new ShaderPhaseManager();
        this.phaseManager.trigger(inTime, holdTime, outTime);
        // dispose is handed to the handler as a callback; it unregisters this effect and closes
        // this same handler.
        this.handler = new OverlayShaderHandler(phaseManager, this::dispose, this::updateUniformsAndRender);

        // Creating the effect registers it with OverlayEventListener, so callers need no separate
        // registration step.
        registerEffect();
    }


    /**
     * progress scales only the intensity, e.g. intensity 0.8 at progress 0.5 sends 0.4 to
     * u_Intensity, while time, size and color pass through unchanged.
     */
    private void updateUniformsAndRender(float progress) {
        ShaderInstance shader = RegistryShaderOverlayInstance.get(type);
        // When no shader is registered for this type, the call returns before drawing anything.
        if (shader == null) return;

        Window window = mc.m_91268_();
        float width = window.m_85445_();
        float height = window.m_85446_();
        float[] arrayColor = color.asFloatArray();

        ShaderUniformsHelper.setUniformSafe(shader, "u_Time", handler.elapseTime);
        ShaderUniformsHelper.setUniformSafe(shader, "u_ScreenSize", width, height);
        ShaderUniformsHelper.setUniformSafe(shader, "u_Intensity", intensity * progress);
        // Only the first three entries of the color array are sent.
        ShaderUniformsHelper.setUniformSafe(shader, "u_Color", arrayColor[0], arrayColor[1], arrayColor[2]);

        RenderSystem.setShader(() -> shader);
        // The mask goes on unit 0, and the quad's UVs below stretch it once across the whole
        // screen.
        RenderSystem.setShaderTexture(0, OverlayEffectList.MASK);

        Tesselator tess = Tesselator.m_85913_();
        BufferBuilder bb = tess.m_85915_();

        // Each vertex gets a position and a texture coordinate, matching the chained position, UV
        // and end calls below.
        bb.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85817_);

        // Corners run top-left, bottom-left, bottom-right, top-right in the window sizes read
        // above, e.g. width 480 and height 270 give a quad from (0,0) to (480,270) with UVs from 0
        // to 1.
        bb.m_5483_(0.0, 0.0, 0.0)
                .m_7421_(0.0f, 0.0f)
                .m_5752_();

        bb.m_5483_(0.0, height, 0.0)
                .m_7421_(0.0f, 1.0f)
                .m_5752_();

        bb.m_5483_(width, height, 0.0)
                .m_7421_(1.0f, 1.0f)
                .m_5752_();

        bb.m_5483_(width, 0.0, 0.0)
                .m_7421_(1.0f, 0.0f)
                .m_5752_();

        // Ending the builder and uploading draws the quad at once with the shader and texture set
        // above.
        BufferUploader.m_231202_(bb.m_231175_());
    }

    @Override
    public String shaderId() {
        return id;
    }

    @Override
    public OverlayEffectList effectType() {
        return type;
    }

    @Override
    public OverlayShaderHandler overlayHandler() {
        return handler;
    }

    /**
     * Exposes the same manager the handler was built with, so phase state read through either one
     * stays in step.
     */
    @Override
    public ShaderPhaseManager phaseManager() {
        return phaseManager;
    }
}
