/*
 * Renders a lens particle that applies a tinted shining effect over the scene behind it. The
 * constructor keeps the shining settings and registers the particle with the lens event tracker.
 * Each applyUniforms call binds the shining shader and the scene snapshot on unit 1. It then
 * writes intensity, threshold, an RGB color, the shape id, the sprite's UV bounds and the window
 * size into the shader.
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
import lannerix.sl.shaders.lens.data.LensShiningParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

public class ShiningParticle extends ALensParticle {

    /**
     * Shining settings set once in the constructor and read on every applyUniforms call.
     */
    private final LensShiningParams params;

    public ShiningParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, LensParticleData data, LensShiningParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Registered only after params is stored.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.SHINING);

        // Set before the null check below, so a missing shader still replaces the current shader
        // supplier.
        RenderSystem.setShader(() -> shader);
        // Unit 1 receives the captured scene snapshot texture.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        if (Objects.nonNull(shader)) {
            // Only entries 0 to 2 of this array reach the shader, as the three-component Color, so
            // any further component is not sent.
            float[] color = params.color().asFloatArray();
            shader.safeGetUniform("Intensity").set(params.intensity());
            shader.safeGetUniform("Threshold").set(params.threshold());
            shader.safeGetUniform("Color").set(color[0], color[1], color[2]);
            shader.safeGetUniform("Shape").set(getShapeId());
            // The sprite's atlas UV corners bound the area the shader works in.
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Pixel size taken fresh from the window on each call.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }

}
