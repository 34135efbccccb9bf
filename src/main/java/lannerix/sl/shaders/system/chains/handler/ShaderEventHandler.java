package lannerix.sl.shaders.system.chains.handler;

import com.mojang.blaze3d.platform.Window;

import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.api.distmarker.OnlyIn;
import net.minecraftforge.client.event.RenderLevelStageEvent;

/**
 * Reusable event handling logic for client-side post-processing effects.
 *
 * <p>
 * This handler automates common concerns such as:
 * <ul>
 *     <li>Window resize tracking and {@link PostChain} viewport updates</li>
 *     <li>Elapsed tick tracking for animated shaders</li>
 *     <li>Rendering the post-processing pipeline at the appropriate render stage</li>
 * </ul>
 */
@OnlyIn(Dist.CLIENT)
public class ShaderEventHandler {
    /**
     * All three are fixed at construction. The chain itself is fetched from the supplier again on
     * every event.
     */
    private final Supplier<PostChain> chainSupplier;
    private final Time shaderTime;
    private final Runnable tickLogic;

    /**
     * Number of client ticks in which the tick logic has run.
     */
    public float elapseTime;

    /**
     * Last known window width in pixels.
     */
    public int prevW;

    /**
     * Last known window height in pixels.
     */
    public int prevH;

    /**
     * Defines different types of time used for shader animations.
     */
    public enum Time {
        REAL_TICKS,

        GAME_TICKS
    }

    /**
     * Creates a new shader event handler for a given {@link PostChain}.
     *
     * @param chainSupplier provides the post chain this handler controls
     * @param shaderTime    type of time used in shader logic
     * @param tickLogic     optional per-tick logic executed at client tick (may be {@code null})
     */
    public ShaderEventHandler(Supplier<PostChain> chainSupplier, Time shaderTime, Runnable tickLogic) {
        this.chainSupplier = chainSupplier;
        this.shaderTime = shaderTime;
        this.tickLogic = tickLogic;
    }

    /**
     * Handles client tick events.
     * <p>Runs optional per-tick logic and updates elapsed time.</p>
     */
    public void onClientTick() {
        // A null chain makes this method return without doing anything, and onRender and onResize
        // do the same.
        if (chainSupplier.get() == null) return;

        if (tickLogic != null) {
            tickLogic.run();
            // Only counted when tickLogic ran, so with a null tickLogic elapseTime stays at 0.
            elapseTime += 1.0f;
        }
    }

    /**
     * Handles render level stage events for applying the post-processing chain.
     * <p>
     * Triggers chain processing only after world rendering has completed.
     * </p>
     *
     * @param event the level render event
     */
    public void onRender(RenderLevelStageEvent event) {
        PostChain chain = chainSupplier.get();
        if (chain == null) return;

        float processTime = event.getPartialTick();

        // The event fires at several stages per frame. The chain is applied only at AFTER_LEVEL,
        // once per frame over the finished world.
        if (event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            onProcess(chain, processTime);
        }
    }

    /**
     * Applies the post-chain with the given partial tick
     * and rebinds the main render target for writing.
     *
     * @param chain       the post chain being used
     * @param processTime the partial tick of the current frame
     */
    private void onProcess(PostChain chain, float processTime) {
        chain.m_110023_(processTime);
        // Must follow the chain call, so that anything rendered later in the frame writes to the
        // main target again.
        Minecraft.m_91087_().m_91385_().m_83947_(false);
    }

    /**
     * Handles window resize events.
     * <p>
     * If the game window size changes, updates the post chain's framebuffer size.
     * </p>
     */
    public void onResize() {
        PostChain chain = chainSupplier.get();
        if (chain == null) return;

        Window w = Minecraft.m_91087_().m_91268_();
        int width = w.m_85441_();
        int height = w.m_85442_();

        // prevW and prevH start at 0, so the first call with a real window always resizes. Repeat
        // calls at an unchanged size do nothing. Effects read these two fields for their texel
        // size.
        if (width != prevW || height != prevH) {
            prevW = width;
            prevH = height;
            chain.m_110025_(width, height);
        }
    }
}
