/*
 * Runs one post-processing chain that is fetched from a supplier on every call, so a supplier
 * returning null turns off ticking, rendering and resizing alike. Client ticks run the tick logic
 * and count ticks in elapseTime. Render events process the chain once per frame, at a stage chosen
 * by whether an Iris pack is active. Resize checks rebuild the chain's size only when the window
 * dimensions differ from the last ones seen.
 */
package lannerix.sl.shaders.system;

import com.mojang.blaze3d.platform.Window;

import java.util.function.Supplier;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.PostChain;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import lannerix.sl.shaders.SLMShaders;

@OnlyIn(Dist.CLIENT)
public class ShaderEventHandler {
    private final Supplier<PostChain> chainSupplier;
    private final Time shaderTime;
    public float elapseTime;
    public int prevW, prevH;
    private final Runnable tickLogic;

    public enum Time { REAL_TICKS, GAME_TICKS }

    public ShaderEventHandler(Supplier<PostChain> chainSupplier, Time shaderTime, Runnable tickLogic) {
        this.chainSupplier = chainSupplier;
        this.shaderTime = shaderTime;
        this.tickLogic = tickLogic;
    }

    public void onClientTick() {
        // Nothing advances unless both a chain and tick logic exist, so with null tick logic
        // elapseTime stays at 0. Otherwise it counts ticks, reaching 20 after twenty ticks.
        if(!(chainSupplier.get() == null) && tickLogic != null){
            tickLogic.run();
            elapseTime += 1;
        }
    }

    public void onRender(RenderLevelStageEvent event) {
        PostChain chain = chainSupplier.get();
        if (chain == null) return;
        boolean irisActive = SLMShaders.isIris && IrisApi.getInstance().isShaderPackInUse();
        // REAL_TICKS feeds the chain the real-time delta, and GAME_TICKS the game-time delta,
        // which follows the game clock instead.
        float processTime = this.shaderTime.equals(Time.REAL_TICKS) ? event.getPartialTick().getRealtimeDeltaTicks() : event.getPartialTick().getGameTimeDeltaTicks();

        // With an Iris pack active the chain runs after the level, otherwise after weather
        if (irisActive && event.getStage() == RenderLevelStageEvent.Stage.AFTER_LEVEL) {
            onProcess(chain, processTime);
        } else if (!irisActive && event.getStage() == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            onProcess(chain, processTime);
        }
    }

    private void onProcess(PostChain chain, float processTime) {
        chain.process(processTime);
        // The main render target is rebound for writing so that later drawing in the frame goes to
        // it rather than to whatever target the chain left bound.
        Minecraft.getInstance().getMainRenderTarget().bindWrite(false);
    }

    public void onResize() {
        PostChain chain = chainSupplier.get();
        if (chain == null) return;
        Window w = Minecraft.getInstance().getWindow();
        int width = w.getWidth();
        int height = w.getHeight();
        // prevW and prevH start at 0, so the first call with a real window, for example 1920x1080,
        // always resizes the chain.
        if (width != prevW || height != prevH) {
            prevW = width;
            prevH = height;
            chain.resize(width, height);
        }
    }
}
