/*
 * Lens particle that applies the advanced chromatic aberration shader to the captured scene inside
 * its quad. The constructor stores the effect parameters and registers the particle with the
 * tracker. applyUniforms runs from the base class's manual render. It binds the shader looked up
 * in the registry, puts the scene snapshot on texture unit 1, and sets the effect, shape, sprite
 * and screen uniforms before the base class draws.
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
import lannerix.sl.shaders.lens.data.LensAdvancedChromaticAberrationParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

/**
 * Particle-based advanced chromatic aberration lens effect.
 * Offsets color channels with a configurable intensity and radius.
 */
public class AdvancedChromaticAberrationParticle extends ALensParticle {
    /**
     * Fixed for the particle's life, so Intensity and Radius receive the same values at every
     * render.
     */
    private final LensAdvancedChromaticAberrationParams params;

    public AdvancedChromaticAberrationParticle(ClientLevel level,
                                                double x, double y, double z,
                                                double xSpeed, double ySpeed, double zSpeed,
                                                SpriteSet spriteSet,
                                                LensParticleData data,
                                                LensAdvancedChromaticAberrationParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Registration comes last, after params is assigned, so the tracker is handed a particle
        // whose fields are all set.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.ADVANCED_CHROMATIC_ABERRATION);

        // The lambda captures the looked-up instance, null included, and renderManually checks for
        // that null right after this returns.
        RenderSystem.setShader(() -> shader);
        // Unit 1 holds the scene snapshot, next to the particle atlas that renderManually put on
        // unit 0.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        // When the shader is missing, the uniforms are skipped and renderManually skips the quad.
        if (shader != null) {
            shader.safeGetUniform("Intensity").set(params.intensity());
            shader.safeGetUniform("Radius").set(params.radius());

            shader.safeGetUniform("Shape").set(this.getShapeId());

            // The sprite's UV corners in the particle atlas. They are read at each call from the
            // sprite chosen in the base constructor.
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // The window size in pixels, read at each call so that a resize is picked up on the
            // next render.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }
}
