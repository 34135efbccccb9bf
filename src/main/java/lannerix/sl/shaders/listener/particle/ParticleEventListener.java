/*
 * Draws shader particles in the world on the AFTER_WEATHER stage when no Iris shader pack is
 * active, with the same weak tracking and per-key batching as the lens listener but without scene
 * capture. For each group of live particles it sets the effect type's blend mode and registry
 * shader, applies one particle's uniforms and uploads all their quads in one buffer. Unloading a
 * level for which m_5776_ is true empties the tracker.
 */
package lannerix.sl.shaders.listener.particle;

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
import net.minecraftforge.event.level.LevelEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;

import org.lwjgl.opengl.GL11;

import lannerix.sl.library.annotations.PerformanceCritical;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.particles.ShaderParticleBatchKey;
import lannerix.sl.shaders.system.particles.particles.AShaderParticle;
import lannerix.sl.shaders.system.particles.registry.RegistryShaderParticleInstance;

@PerformanceCritical
public class ParticleEventListener {
    @SubscribeEvent
    public static void onLevelOff(LevelEvent.Unload level) {
    	 if (!level.getLevel().m_5776_()) return;
    	 
    	 // Clearing here keeps particles of an unloaded level out of later frames even if
    	 // something still references them.
    	 Tracker.ACTIVE.clear();
    }
    
    @SubscribeEvent
    public static void onRenderLevel(RenderLevelStageEvent event) {
        boolean isIrisPackOn = SLMShaders.isIris && IrisApi.getInstance().isShaderPackInUse();
        if (isIrisPackOn) return;
        
        Minecraft mc = Minecraft.m_91087_();

        // The early return above leaves only AFTER_WEATHER possible here.
        RenderLevelStageEvent.Stage captureStage =
                isIrisPackOn ? RenderLevelStageEvent.Stage.AFTER_LEVEL : RenderLevelStageEvent.Stage.AFTER_WEATHER;

        if (event.getStage() == captureStage) {
            Camera camera = mc.f_91063_.m_109153_();
            float tickDelta = event.getPartialTick();
            
            Tracker.renderAllBatched(camera, tickDelta);
        }
    }

    public static class Tracker {
        /**
         * Held weakly: a particle leaves the set when garbage-collected, or through the clear on
         * level unload.
         */
        private static final Set<AShaderParticle<?>> ACTIVE =
                Collections.newSetFromMap(new WeakHashMap<>());

        public static void register(AShaderParticle<?> particle) {
            ACTIVE.add(particle);
        }

        public static void renderAllBatched(Camera camera, float tickDelta) {
            if (ACTIVE.isEmpty()) return;

            Map<ShaderParticleBatchKey, List<AShaderParticle<?>>> batches = new HashMap<>();
            for (AShaderParticle<?> particle : ACTIVE) {
                // Particles for which m_107276_ returns false are skipped this frame but stay
                // tracked.
                if (!particle.m_107276_()) continue;

                // Equal keys (type, data, params) share one batch, so a frame does one shader
                // setup per distinct key.
                ShaderParticleBatchKey key = new ShaderParticleBatchKey(particle.type(), particle.data(), particle.params());
                batches.computeIfAbsent(key, k -> new ArrayList<>()).add(particle);
            }

            // Nothing live means no GL state is touched.
            if (batches.isEmpty()) return;

            RenderSystem.setShaderTexture(0, TextureAtlas.f_118260_);
            RenderSystem.enableBlend();
            // No blend function is set here; each batch's effect type sets its own in startBlend,
            // and the default returns only after the loop.
            RenderSystem.depthMask(false);

            RenderSystem.enableDepthTest();
            RenderSystem.depthFunc(GL11.GL_LEQUAL);

            Window window = Minecraft.m_91087_().m_91268_();
            Tesselator tesselator = Tesselator.m_85913_();

            for (Map.Entry<ShaderParticleBatchKey, List<AShaderParticle<?>>> entry : batches.entrySet()) {
                ShaderParticleBatchKey key = entry.getKey();
                List<AShaderParticle<?>> particles = entry.getValue();
                
                ShaderInstance shader = RegistryShaderParticleInstance.get(key.effectType());
                // A type with no registered shader is skipped, and its particles are not drawn
                // this frame.
                if (shader == null || particles.isEmpty()) continue;

                key.effectType().startBlend();
                
                RenderSystem.setShader(() -> shader);

                // The first particle's uniforms stand for the whole batch, which relies on params
                // being part of the key.
                particles.get(0).applyShaderParticleUniforms(shader, window);

                BufferBuilder buffer = tesselator.m_85915_();
                buffer.m_166779_(VertexFormat.Mode.QUADS, DefaultVertexFormat.f_85813_);

                for (AShaderParticle<?> particle : particles) {
                    particle.buildGeometry(buffer, camera, tickDelta);
                }

                // One buffer is built and uploaded per batch, in whatever order the HashMap yields
                // keys.
                BufferUploader.m_231202_(buffer.m_231175_());
            }

            // Depth writes, blending and the blend function are reset after all batches so later
            // rendering starts from defaults.
            RenderSystem.depthMask(true);
            RenderSystem.disableBlend();
            RenderSystem.defaultBlendFunc();
        }
    }
}
