/*
 * Renders a lens particle that warps the scene behind it with a moving wave. The constructor keeps
 * the wave settings and registers the particle with the lens event tracker. Each applyUniforms
 * call binds the wave distortion shader and the scene snapshot on unit 1. It passes the inherited
 * elapsed-time value together with speed, amplitude and frequency, so the wave pattern can change
 * between frames. The shape id, the sprite's UV bounds and the window size are passed as well.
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
import lannerix.sl.shaders.lens.data.LensWaveDistortionParams;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.registry.RegistryShaderInstance;
import lannerix.sl.shaders.system.LensEventListener;

public class WaveDistortionParticle extends ALensParticle {

    /**
     * Wave settings fixed at construction.
     */
    private final LensWaveDistortionParams params;

    public WaveDistortionParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, LensParticleData data, LensWaveDistortionParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Registration follows the params assignment, so a registered particle always has its
        // settings.
        LensEventListener.Tracker.register(this);
    }

    @Override
    protected void applyUniforms() {
        Window window = Minecraft.getInstance().getWindow();
        ShaderInstance shader = RegistryShaderInstance.get(LensEffectList.WAVE_DISTORTION);

        // Installed even if the lookup gave null; only the uniform writes are skipped in that
        // case.
        RenderSystem.setShader(() -> shader);
        RenderSystem.setShaderTexture(1, LensSceneCapture.getSnapshotTextureId());

        if (Objects.nonNull(shader)) {
            // elapseTime comes from the base particle and is re-sent on every call, which makes
            // this the only time-varying uniform here.
            shader.safeGetUniform("EffectTime").set(elapseTime);
            shader.safeGetUniform("Speed").set(params.speed());
            shader.safeGetUniform("Amplitude").set(params.amplitude());
            shader.safeGetUniform("Frequency").set(params.frequency());
            shader.safeGetUniform("Shape").set(getShapeId());
            // Min and max UV of the sprite in its atlas, as (u0, v0) and (u1, v1).
            shader.safeGetUniform("SpriteMin").set(sprite.getU0(), sprite.getV0());
            shader.safeGetUniform("SpriteMax").set(sprite.getU1(), sprite.getV1());
            // Window pixel size, re-read each call so resizes are followed.
            shader.safeGetUniform("ScreenSize").set(window.getWidth(), window.getHeight());
        }
    }

}
