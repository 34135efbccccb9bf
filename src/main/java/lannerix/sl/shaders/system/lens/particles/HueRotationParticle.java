/*
 * Binds a hue rotation effect to a lens particle, pairing a fixed base hue with a rate and the
 * particle's tick counter. ALensParticle handles motion, lifetime and sprite setup; the
 * constructor then keeps the params record and registers with LensEventListener.Tracker.
 * applyEffectUniforms sends the three values after the common uniforms are written.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensHueRotationParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a hue rotation.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code BaseHue} — base hue rotation ({@link LensHueRotationParams#baseHue()})</li>
 *   <li>{@code TimeEffect} — accumulated tick time ({@link #elapseTime})</li>
 *   <li>{@code Speed} — time-driven hue speed ({@link LensHueRotationParams#speed()})</li>
 * </ul>
 */
public class HueRotationParticle extends ALensParticle<LensHueRotationParams> {

    private final LensHueRotationParams params;

    public HueRotationParticle(ClientLevel level,
                               double x, double y, double z,
                               double xSpeed, double ySpeed, double zSpeed,
                               SpriteSet spriteSet,
                               LensParticleData data,
                               LensHueRotationParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Follows the params assignment, so the tracker receives a particle whose params() is
        // already set.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.HUE_ROTATION;
    }

    @Override
    public LensHueRotationParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        shader.m_173356_("BaseHue").m_5985_(this.params.baseHue());
        // The tick counter goes out under the name TimeEffect, as in PhaseNoiseParticle, while
        // ColorWaveDistortionParticle and WaveDistortionParticle use EffectTime; the name must
        // match the shader. elapseTime counts whole ticks from 0, for example 25.0 after 25 ticks.
        shader.m_173356_("TimeEffect").m_5985_(this.elapseTime);
        shader.m_173356_("Speed").m_5985_(this.params.speed());
    }
}
