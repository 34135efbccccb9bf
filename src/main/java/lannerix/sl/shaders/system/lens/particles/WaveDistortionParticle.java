/*
 * Attaches a wave distortion to a lens particle, driven by three wave settings and the particle's
 * tick counter. The constructor passes spawn and generic data to ALensParticle, stores the params
 * record and registers the particle with LensEventListener.Tracker. applyEffectUniforms runs after
 * the common uniforms and sends EffectTime alongside the wave settings.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensWaveDistortionParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a wave-distortion screen effect.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code EffectTime} — accumulated tick time ({@link #elapseTime})</li>
 *   <li>{@code Speed}, {@code Amplitude}, {@code Frequency} — wave shape</li>
 * </ul>
 */
public class WaveDistortionParticle extends ALensParticle<LensWaveDistortionParams> {

    /**
     * Final and set once, so the wave settings stay fixed; only EffectTime moves as the particle
     * ticks.
     */
    private final LensWaveDistortionParams params;

    public WaveDistortionParticle(ClientLevel level,
                                  double x, double y, double z,
                                  double xSpeed, double ySpeed, double zSpeed,
                                  SpriteSet spriteSet,
                                  LensParticleData data,
                                  LensWaveDistortionParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Kept after the params assignment, so the tracker never holds an instance whose params()
        // is null.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.WAVE_DISTORTION;
    }

    @Override
    public LensWaveDistortionParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // EffectTime counts whole ticks since spawn, starting at 0 and rising by 1 per
        // ALensParticle.m_5989_ call, so after 60 ticks it is 60.0; frames between two ticks get
        // the same value.
        shader.m_173356_("EffectTime").m_5985_(this.elapseTime);
        shader.m_173356_("Speed").m_5985_(this.params.speed());
        shader.m_173356_("Amplitude").m_5985_(this.params.amplitude());
        shader.m_173356_("Frequency").m_5985_(this.params.frequency());
    }
}
