/*
 * Lens particle that rotates the hue of the scene behind its quad, starting from a base hue and
 * advancing with the particle's age. Construction stores the parameters and registers the particle
 * with the tracker. On each manual render, applyUniforms binds the registry's shader, puts the
 * scene snapshot on texture unit 1, and fills the hue, time, shape, sprite and screen uniforms
 * before the base class draws.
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
import lannerix.sl.shaders.lens.data.LensHueRotationParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

/**
 * Particle-based hue rotation lens effect.
 * Animates the hue over time for dynamic color shifting.
 */
public class HueRotationParticle extends ALensParticle {
    /**
     * Base hue and speed are fixed. Only the time uniform changes between renders.
     */
    private final LensHueRotationParams params;

    public HueRotationParticle(ClientLevel level,
                                double x, double y, double z,
                                double xSpeed, double ySpeed, double zSpeed,
                                SpriteSet spriteSet,
                                LensParticleData data,
                                LensHueRotationParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Runs once params is assigned, so the tracker gets a fully built particle.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.HUE_ROTATION);

        // Binds the lookup result even when it is null. renderManually then skips the draw.
        RenderSystem.setShader(() -> shader);
        // Unit 1 gets the scene snapshot, next to the atlas on unit 0.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        if (shader != null) {
            shader.safeGetUniform("BaseHue").set(params.baseHue());
            // The inherited tick count. It goes up once per tick with no tickDelta added, so the
            // rotation advances in tick-sized steps.
            shader.safeGetUniform("TimeEffect").set(elapseTime);
            shader.safeGetUniform("Speed").set(params.speed());

            shader.safeGetUniform("Shape").set(this.getShapeId());

            // The sprite's UV corners in the atlas.
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Window size in pixels, read fresh at each call.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }
}
