/*
 * Lens particle that posterizes the scene behind its quad using a level count and an intensity.
 * The constructor keeps the parameters and registers the particle with the tracker. On each manual
 * render, applyUniforms binds the shader from the registry, puts the scene snapshot on texture
 * unit 1, and sets the effect, shape, sprite and screen uniforms before the base class draws the
 * quad.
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
import lannerix.sl.shaders.lens.data.LensPosterizeParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

/**
 * A lens particle whose quad shows the captured scene posterized, through the posterize shader.
 */
public class PosterizeParticle extends ALensParticle {
    /**
     * Set once, so Levels and Intensity stay the same for the particle's whole life.
     */
    private final LensPosterizeParams params;

    public PosterizeParticle(ClientLevel level,
                              double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed,
                              SpriteSet spriteSet,
                              LensParticleData data,
                              LensPosterizeParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Called after params is set, so the tracker receives a fully built particle.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        // This may be null. The uniforms are then skipped, and so is the quad.
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.POSTERIZE);

        RenderSystem.setShader(() -> shader);
        // Unit 1 holds the scene snapshot; unit 0 holds the particle atlas.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        if (shader != null) {
            // The value goes to whichever set overload matches the type that params.levels()
            // returns.
            shader.safeGetUniform("Levels").set(params.levels());
            shader.safeGetUniform("Intensity").set(params.intensity());

            shader.safeGetUniform("Shape").set(this.getShapeId());

            // The sprite's UV corners in the atlas.
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Read at each render, so a window resize takes effect at once.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }
}
