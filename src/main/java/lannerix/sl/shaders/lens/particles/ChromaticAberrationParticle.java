/*
 * Lens particle that applies the chromatic aberration shader, with a single intensity value, to
 * the scene behind its quad. Construction stores the parameters and registers the particle with
 * the tracker. On each manual render, applyUniforms binds the registry's shader, puts the scene
 * snapshot on texture unit 1 and fills the uniforms, and then the base class draws the quad.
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
import lannerix.sl.shaders.lens.data.LensChromaticAberrationParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

/**
 * Particle-based chromatic aberration lens effect.
 * Offsets color channels by the configured intensity.
 */
public class ChromaticAberrationParticle extends ALensParticle {
    /**
     * Set once in the constructor, so the intensity stays constant over the particle's life.
     */
    private final LensChromaticAberrationParams params;

    public ChromaticAberrationParticle(ClientLevel level,
                                        double x, double y, double z,
                                        double xSpeed, double ySpeed, double zSpeed,
                                        SpriteSet spriteSet,
                                        LensParticleData data,
                                        LensChromaticAberrationParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Called after params is assigned, so the tracker never gets a particle with an unset
        // field.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.CHROMATIC_ABERRATION);

        // Binds even a null instance. renderManually reads the shader back and skips the draw in
        // that case.
        RenderSystem.setShader(() -> shader);
        // The scene snapshot goes on unit 1. The atlas on unit 0 was set earlier by
        // renderManually.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        // The uniforms are set only when the shader was found. A name the shader does not declare
        // is ignored by safeGetUniform rather than throwing.
        if (shader != null) {
            shader.safeGetUniform("Intensity").set(params.intensity());

            shader.safeGetUniform("Shape").set(this.getShapeId());

            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Window pixel size, read fresh at every render.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }
}
