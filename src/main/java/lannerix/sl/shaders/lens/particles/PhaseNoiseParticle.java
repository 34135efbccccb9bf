/*
 * Lens particle that applies noise to the scene behind its quad, animated by the particle's age.
 * The constructor keeps the parameters and registers the particle with the tracker. Before each
 * manual draw, applyUniforms binds the registry's shader, places the scene snapshot on texture
 * unit 1, and sets the intensity, time, shape, sprite and screen uniforms. The base class then
 * draws.
 */
package lannerix.sl.shaders.lens.particles;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.lens.LensEffectList;
import lannerix.sl.shaders.lens.LensSceneCapture;
import lannerix.sl.shaders.lens.data.LensPhaseNoiseParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

/**
 * Particle-based phase noise lens effect.
 * Applies noise animated by the particle's elapsed time.
 */
public class PhaseNoiseParticle extends ALensParticle {
    /**
     * Constant for the particle's life, so only TimeEffect varies between renders.
     */
    private final LensPhaseNoiseParams params;

    public PhaseNoiseParticle(ClientLevel level,
                               double x, double y, double z,
                               double xSpeed, double ySpeed, double zSpeed,
                               SpriteSet spriteSet,
                               LensParticleData data,
                               LensPhaseNoiseParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Follows the params assignment, so the tracker sees a complete particle.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.PHASE_NOISE);

        // A null lookup is still bound. renderManually checks for it and skips the quad.
        RenderSystem.setShader(() -> shader);
        // The scene snapshot goes on unit 1, and the atlas stays on unit 0.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        if (shader != null) {
            shader.safeGetUniform("Intensity").set(params.intensity());
            // The base class's tick counter, stepping once per tick with no tickDelta, so the
            // noise changes in whole-tick steps.
            shader.safeGetUniform("TimeEffect").set(elapseTime);

            shader.safeGetUniform("Shape").set(this.getShapeId());

            // The sprite's UV bounds within the particle atlas.
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Window pixel size, read fresh each call.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }
}
