/*
 * Renders a lens particle that sharpens what lies behind it. The constructor stores the sharpen
 * settings and registers the particle with the lens event tracker. Each call to applyUniforms, the
 * base particle's hook, binds the sharpen shader and puts the scene snapshot on texture unit 1. It
 * then fills the uniforms from the settings, the particle's shape id, its sprite's UV bounds and
 * the window size.
 */
package lannerix.sl.shaders.lens.particles;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.systems.RenderSystem;

import java.util.Objects;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.lens.LensEffectList;
import lannerix.sl.shaders.lens.LensSceneCapture;
import lannerix.sl.shaders.lens.data.LensSharpenParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

public class SharpenParticle extends ALensParticle {

    /**
     * Fixed at construction and read again on every applyUniforms call.
     */
    private final LensSharpenParams params;

    public SharpenParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, LensParticleData data, LensSharpenParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Runs last, so the particle is registered only after params has been assigned.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.SHARPEN);

        // The supplier is installed even when the registry returns null, because only the uniform
        // writes below are guarded.
        RenderSystem.setShader(() -> shader);
        // Texture unit 1 gets the captured scene snapshot for the shader to sample.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        // With no registered sharpen shader the uniforms are left unset.
        if (Objects.nonNull(shader)) {
            shader.safeGetUniform("Amount").set(params.amount());
            shader.safeGetUniform("Radius").set(params.radius());
            shader.safeGetUniform("Threshold").set(params.threshold());
            shader.safeGetUniform("Shape").set(getShapeId());
            // SpriteMin and SpriteMax carry the sprite's corners in its atlas, (u0, v0) and (u1,
            // v1).
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Read from the window on each call, so a resize shows up on the next frame.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }

}
