/*
 * Captures the scene and draws lens particles at the after-weather render stage, but only when no
 * Iris shader pack is in use. Particles enter a weakly held set through Tracker.register, and each
 * frame's render event walks that set after the capture, drawing each particle that reports itself
 * alive with the main camera and the game-time partial tick.
 */
package lannerix.sl.shaders.system;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.client.event.RenderLevelStageEvent;

import lannerix.sl.library.annotations.PerformanceCritical;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.lens.LensSceneCapture;
import lannerix.sl.shaders.lens.particles.ALensParticle;

@PerformanceCritical
public class LensEventListener {

    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        // The Iris API is only queried when SLMShaders.isIris is true, because the &&
        // short-circuits.
        boolean isIrisPackOn = SLMShaders.isIris && IrisApi.getInstance().isShaderPackInUse();
        if(isIrisPackOn) return;
        if(event.getStage() == RenderLevelStageEvent.Stage.AFTER_WEATHER) {
            Minecraft mc = Minecraft.getInstance();
            // The capture runs before any particle is drawn in the same frame.
            LensSceneCapture.capture(mc);
            Camera camera = mc.gameRenderer.getMainCamera();
            float tickDelta = event.getPartialTick().getGameTimeDeltaPartialTick(false);
            // The flag passed here is always false, since the method already returned when it was
            // true.
            Tracker.renderAll(camera, tickDelta, isIrisPackOn);
        }
    }

    public static class Tracker {
        // Weakly held so particles that are no longer referenced drop out on their own
        private static final Set<ALensParticle> ACTIVE =
                Collections.newSetFromMap(new WeakHashMap<>());

        public static void register(ALensParticle particle) {
            ACTIVE.add(particle);
        }

        public static void renderAll(Camera camera, float tickDelta, boolean isIrisPackOn) {
            for (ALensParticle particle : ACTIVE) {
                // Dead particles are skipped but not removed; they leave the set only once nothing
                // else references them.
                if (particle.isAlive())
                    particle.renderManually(camera, tickDelta, isIrisPackOn);
            }
        }
    }
}
