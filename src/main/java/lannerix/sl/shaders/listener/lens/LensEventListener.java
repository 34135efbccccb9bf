/*
 * Draws lens particles in the world on the AFTER_WEATHER stage when no Iris shader pack is active.
 * Each matching event first captures the scene through LensSceneCapture, then asks Tracker to
 * render. Tracker holds registered particles weakly, groups the live ones by batch key and uploads
 * one buffer per group with that effect type's registry shader. The capture must run first because
 * every batch binds the snapshot texture it produced.
 */
package lannerix.sl.shaders.listener.lens;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.irisshaders.iris.api.v0.IrisApi;
import net.minecraft.client.Camera;
import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.texture.TextureAtlas;
import net.minecraftforge.client.event.RenderLevelStageEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

import lannerix.sl.library.annotations.PerformanceCritical;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.capture.LensSceneCapture;
import lannerix.sl.shaders.system.lens.LensParticleBatchKey;
import lannerix.sl.shaders.system.lens.particles.ALensParticle;
import lannerix.sl.shaders.system.lens.registry.RegistryShaderLensInstance;

@PerformanceCritical
public class LensEventListener {
    
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        boolean isIrisPackOn = SLMShaders.isIris && IrisApi.getInstance().isShaderPackInUse();
        if (isIrisPackOn) return;
        
        Minecraft mc = Minecraft.m_91087_();

        // Past the early return the flag is always false, so this resolves to AFTER_WEATHER.
        RenderLevelStageEvent.Stage captureStage =
                isIrisPackOn ? RenderLevelStageEvent.Stage.AFTER_LEVEL : RenderLevelStageEvent.Stage.AFTER_WEATHER;

        if (event.getStage() == captureStage) {
            LensSceneCapture.capture(mc);
        }

        // Same stage as the capture above, so rendering always follows a fresh snapshot within one
        // event call.
        if (event.getStage() == captureStage) {
            Camera camera = mc.f_91063_.m_109153_();
            float tickDelta = event.getPartialTick();

            Tracker.renderAllBatched(camera, tickDelta);
        }
    }

    public static class Tracker {
        /**
         * Backed by a WeakHashMap, so a particle drops out once the garbage collector clears it,
         * with no unregister call.
         */
        private static final Set<ALensParticle<?>> ACTIVE =
                Collections.newSetFromMap(new WeakHashMap<>());

        public static void register(ALensParticle<?> particle) {
            ACTIVE.add(particle);
        }

        public static void renderAllBatched(Camera camera, float tickDelta) {
            if (ACTIVE.isEmpty()) return;

            // Particles whose keys are equal (type, data, params) share one list, so a frame pays
            // one shader setup per distinct key rather than per particle.
            Map<LensParticleBatchKey, List<ALensParticle<?>>> batches = new HashMap<>();
            for (ALensParticle<?> particle : ACTIVE) {
                // Entries for which m_107276_ returns false are left out of every batch but stay
                // in ACTIVE.
                if (!particle.m_107276_()) continue;

                LensParticleBatchKey key = new LensParticleBatchKey(particle.type(), particle.data(), particle.params());
                batches.computeIfAbsent(key, k -> new ArrayList<>()).add(particle);
            }

            // Returning before any RenderSystem call leaves GL state untouched when nothing is
            // live.
            if (batches.isEmpty()) return;

            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableBlend();
            RenderSystem.defaultBlendFunc();
            // Quads are blended and depth-tested against the world with LEQUAL but write no depth,
            // so overlapping lens quads do not hide each other.
            RenderSystem.depthMask(false);

            RenderSystem.enableDepthTest();
            RenderSystem.depthFunc(GL11.GL_LEQUAL);

            Window window = Minecraft.m_91087_().m_91268_();
            Tesselator tesselator = Tesselator.m_85913_();

            for (Map.Entry<LensParticleBatchKey, List<ALensParticle<?>>> entry : batches.entrySet()) {
                LensParticleBatchKey key = entry.getKey();
                List<ALensParticle<?>> particles = entry.getValue();
                
                ShaderInstance shader = RegistryShaderLensInstance.get(key.effectType());
                if (shader == null || particles.isEmpty()) continue;

                RenderSystem.setShader(() -> shader);
                // Unit 1 gets the LensSceneCapture snapshot, while unit 0 keeps the block atlas
                // bound above.
                RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

                // Only the first particle's uniforms are sent; params are part of the key, so the
                // rest of the batch shares them.
                particles.get(0).applyShaderParticleUniforms(shader, window);

                BufferBuilder buffer = tesselator.m_85915_();
                buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);

                for (ALensParticle<?> particle : particles) {
                    particle.buildGeometry(buffer, camera, tickDelta);
                }

                BufferUploader.m_231202_(buffer.m_231175_());
            }

            // Restores depth writes and the default blend state once every batch is done.
            RenderSystem.depthMask(true);
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
        }
    }
}
