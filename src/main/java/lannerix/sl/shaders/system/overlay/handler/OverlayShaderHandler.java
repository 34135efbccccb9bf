/*
 * Drives one screen overlay effect on the client. Each client tick advances a ShaderPhaseManager
 * and keeps the last two progress values. Each pre-GUI render combines those values with the
 * frame's partial tick and passes the result to a render callback. The callback runs with blending
 * on and depth test and depth writes off. elapseTime counts the tick calls, and close hands
 * shutdown to the phase manager.
 */
package lannerix.sl.shaders.system.overlay.handler;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.function.Consumer;

import net.minecraft.client.Minecraft;
import net.minecraft.util.Mth;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderGuiEvent;

import lannerix.sl.shaders.system.ShaderPhaseManager;

@OnlyIn(Dist.CLIENT)
public class OverlayShaderHandler {

    private final ShaderPhaseManager phaseManager;
    /**
     * Handed to the phase manager on every tick, which decides when to run it.
     */
    private final Runnable onFinished;
    /**
     * May be null, in which case onRender draws nothing.
     */
    private final Consumer<Float> renderLogic;

    public float elapseTime;
    public int prevW, prevH;

    /**
     * Holds the progress from one tick before currProgress, so render always has two samples to
     * work from.
     */
    private float prevProgress = 0f;
    private float currProgress = 0f;

    public OverlayShaderHandler(ShaderPhaseManager phaseManager, Runnable onFinished, Consumer<Float> renderLogic) {
        this.phaseManager = phaseManager;
        this.onFinished = onFinished;
        this.renderLogic = renderLogic;
    }

    //region client manage
    public void onClientTick() {
        // Copying current into previous before asking for the new value keeps the two samples
        // exactly one tick apart.
        prevProgress = currProgress;
        currProgress = phaseManager.updateAndGetProgress(onFinished);

        // Goes up by one per tick call and is never reset inside this class.
        elapseTime += 1f;
    }
    //endregion

    public void onRender(RenderGuiEvent.Pre event) {
        // Returning before any RenderSystem call leaves the GL state untouched when there is no
        // callback.
        if (renderLogic == null) {
            return;
        }

        event.getPartialTick();
        float pt = Minecraft.m_91087_().getPartialTick();
        // The value passed to the callback is built from the partial tick and both progress
        // samples, not from currProgress alone.
        float smooth = Mth.m_14179_(pt, prevProgress, currProgress);

        // Blending is enabled and depth is disabled so the overlay composites over the frame
        // without being clipped by or writing depth.
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.disableDepthTest();
        RenderSystem.depthMask(false);

        renderLogic.accept(smooth);

        // Fixed states are set here rather than saved and restored, so callers end with depth on
        // and blend off whatever they had before.
        RenderSystem.depthMask(true);
        RenderSystem.enableDepthTest();
        RenderSystem.disableBlend();
    }

    public void onResize() {
        Window w = Minecraft.m_91087_().m_91268_();
        int width = w.m_85441_();
        int height = w.m_85442_();
        // Only stores the new window size when it changed; nothing else in this class reads prevW
        // or prevH.
        if (width != prevW || height != prevH) {
            prevW = width;
            prevH = height;
        }
    }

    //region manage getter
    public ShaderPhaseManager getPhaseManager() {
        return phaseManager;
    }
    //endregion

    //region utils
    public void close() {
        // Only the phase manager is told to stop; this handler's progress fields and elapseTime
        // keep their last values.
        phaseManager.forceOut();
    }
    //endregion
}
