/*
 * Lens particle that distorts the scene behind its quad with waves and tints it with a color. The
 * constructor stores the parameters and registers the particle with the tracker. On each manual
 * render, applyUniforms binds the registry's shader and puts the scene snapshot on texture unit 1.
 * It then sets the tint, wave, time, shape, sprite and screen uniforms, and the base class draws.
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
import lannerix.sl.shaders.lens.data.LensColorWaveDistortionParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

/**
 * Particle-based color wave distortion lens effect.
 * Combines wave distortion with color tinting.
 */
public class ColorWaveDistortionParticle extends ALensParticle {
    /**
     * Constant for the particle's life. Only EffectTime changes from one render to the next.
     */
    private final LensColorWaveDistortionParams params;

    public ColorWaveDistortionParticle(ClientLevel level,
                                        double x, double y, double z,
                                        double xSpeed, double ySpeed, double zSpeed,
                                        SpriteSet spriteSet,
                                        LensParticleData data,
                                        LensColorWaveDistortionParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Registration follows the params assignment, so the tracker sees a fully built particle.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        // This may be null. The uniforms are set only when it exists, and without it the draw is
        // skipped.
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.COLOR_WAVE_DISTORTION);

        RenderSystem.setShader(() -> shader);
        // The scene snapshot goes on unit 1, beside the atlas on unit 0.
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        if (shader != null) {
            // Only the first three entries of the array are sent, as a three-component color.
            float[] color = params.colorFilter().asFloatArray();
            shader.safeGetUniform("ColorFilter").set(color[0], color[1], color[2]);
            shader.safeGetUniform("ColorStrength").set(params.colorStrength());
            shader.safeGetUniform("Amplitude").set(params.amplitude());
            shader.safeGetUniform("Frequency").set(params.frequency());
            shader.safeGetUniform("Speed").set(params.speed());

            // The base class's tick counter. It steps once per tick, and tickDelta is not added,
            // so the wave phase moves in whole-tick steps.
            shader.safeGetUniform("EffectTime").set(this.elapseTime);

            shader.safeGetUniform("Shape").set(this.getShapeId());

            // The sprite's UV corners in the particle atlas.
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Window pixel size, read fresh at each render.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }
}
