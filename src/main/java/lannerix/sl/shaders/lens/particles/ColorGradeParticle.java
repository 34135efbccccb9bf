/*
 * Lens particle that color-grades the scene behind its quad using four grading values. The
 * constructor keeps the parameters and registers the particle with the tracker. Before each manual
 * draw, applyUniforms binds the shader taken from the registry, places the scene snapshot on
 * texture unit 1, and sets the grading, shape, sprite and screen uniforms. The base class then
 * draws the quad.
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
import lannerix.sl.shaders.lens.data.LensColorGradeParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

/**
 * Particle-based color grading lens effect.
 * Adjusts saturation, contrast, brightness, and temperature.
 */
public class ColorGradeParticle extends ALensParticle {
    /**
     * Immutable for the particle's life, so the grading does not change while the particle exists.
     */
    private final LensColorGradeParams params;

    public ColorGradeParticle(ClientLevel level,
                               double x, double y, double z,
                               double xSpeed, double ySpeed, double zSpeed,
                               SpriteSet spriteSet,
                               LensParticleData data,
                               LensColorGradeParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Registers only once the fields are assigned, so the tracker gets a complete particle.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.COLOR_GRADE);

        // Captures the lookup result as it is, null included. renderManually checks the bound
        // shader right after this and skips the quad when it is null.
        RenderSystem.setShader(() -> shader);
        // Unit 1 carries the scene snapshot; unit 0 already holds the particle atlas.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        if (shader != null) {
            // The four grading values go over as they are stored, with no clamping or conversion
            // here.
            shader.safeGetUniform("Saturation").set(params.saturation());
            shader.safeGetUniform("Contrast").set(params.contrast());
            shader.safeGetUniform("Brightness").set(params.brightness());
            shader.safeGetUniform("Temperature").set(params.temperature());

            shader.safeGetUniform("Shape").set(this.getShapeId());

            // The sprite's UV corners in the atlas, taken from the sprite chosen at construction.
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Read at each call, so a window resize applies at the next render.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }
}
