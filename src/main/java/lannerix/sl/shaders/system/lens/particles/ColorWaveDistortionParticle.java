/*
 * Couples a color wave distortion to a lens particle, combining a color overlay with a time-driven
 * wave. The constructor lets ALensParticle set size, lifetime, gravity, velocity and sprite,
 * stores the params record and registers the particle with LensEventListener.Tracker.
 * applyEffectUniforms, called after the common uniforms, sends the color, the wave settings and
 * the tick counter elapseTime that ALensParticle advances on each tick.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensColorWaveDistortionParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a color wave distortion.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code ColorFilter} — overlay RGB ({@link LensColorWaveDistortionParams#colorFilter()})</li>
 *   <li>{@code ColorStrength} — {@link LensColorWaveDistortionParams#colorStrength()}</li>
 *   <li>{@code Amplitude}, {@code Frequency}, {@code Speed} — wave shape</li>
 *   <li>{@code EffectTime} — accumulated tick time ({@link #elapseTime})</li>
 * </ul>
 */
public class ColorWaveDistortionParticle extends ALensParticle<LensColorWaveDistortionParams> {

    /**
     * Final and assigned once, so the color and wave settings cannot change while the particle
     * lives; only EffectTime varies over time.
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
        // Placed after the params assignment, so the instance given to the tracker already has its
        // record.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.COLOR_WAVE_DISTORTION;
    }

    @Override
    public LensColorWaveDistortionParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // Only the first three entries of the array are read, for the three-component ColorFilter
        // uniform; the array must hold at least three values or the indexing throws before any
        // uniform here is written.
        float[] color = this.params.colorFilter().asFloatArray();
        shader.m_173356_("ColorFilter").m_5889_(color[0], color[1], color[2]);
        shader.m_173356_("ColorStrength").m_5985_(this.params.colorStrength());
        shader.m_173356_("Amplitude").m_5985_(this.params.amplitude());
        shader.m_173356_("Frequency").m_5985_(this.params.frequency());
        shader.m_173356_("Speed").m_5985_(this.params.speed());
        // elapseTime starts at 0 and grows by exactly 1 per tick, so after 40 ticks this sends
        // 40.0; it does not change between ticks, so frames drawn within one tick share the same
        // value.
        shader.m_173356_("EffectTime").m_5985_(this.elapseTime);
    }
}
