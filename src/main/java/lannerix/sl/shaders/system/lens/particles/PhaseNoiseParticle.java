/*
 * Ties a phase noise effect to a lens particle, driven by an intensity and the particle's tick
 * counter. Construction delegates generic setup to ALensParticle, stores the params record and
 * registers the particle with LensEventListener.Tracker. applyEffectUniforms runs after
 * ALensParticle writes Shape, SpriteMin, SpriteMax and ScreenSize.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensPhaseNoiseParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a phase-noise effect.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code Intensity} — noise intensity ({@link LensPhaseNoiseParams#intensity()})</li>
 *   <li>{@code TimeEffect} — accumulated tick time ({@link #elapseTime})</li>
 * </ul>
 */
public class PhaseNoiseParticle extends ALensParticle<LensPhaseNoiseParams> {

    private final LensPhaseNoiseParams params;

    public PhaseNoiseParticle(ClientLevel level,
                              double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed,
                              SpriteSet spriteSet,
                              LensParticleData data,
                              LensPhaseNoiseParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Comes after the params assignment, so params() is non-null for the registered instance.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.PHASE_NOISE;
    }

    @Override
    public LensPhaseNoiseParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // Intensity is constant for the particle's life; only the time uniform below changes from
        // tick to tick.
        shader.m_173356_("Intensity").m_5985_(this.params.intensity());
        // elapseTime is raised by 1 in each ALensParticle.m_5989_ call before the parent tick
        // runs, so a particle ticked 10 times sends 10.0.
        shader.m_173356_("TimeEffect").m_5985_(this.elapseTime);
    }
}
