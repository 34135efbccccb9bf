/*
 * Ties the simple chromatic aberration effect to a lens particle with a single float uniform. The
 * constructor passes spawn data to ALensParticle, which sets size, lifetime, gravity, velocity and
 * sprite, then stores the params record and registers the particle with LensEventListener.Tracker.
 * applyEffectUniforms runs from ALensParticle.applyShaderParticleUniforms after Shape, SpriteMin,
 * SpriteMax and ScreenSize are written.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensChromaticAberrationParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a simple chromatic aberration.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code Intensity} — {@link LensChromaticAberrationParams#intensity()}</li>
 * </ul>
 */
public class ChromaticAberrationParticle extends ALensParticle<LensChromaticAberrationParams> {

    private final LensChromaticAberrationParams params;

    public ChromaticAberrationParticle(ClientLevel level,
                                       double x, double y, double z,
                                       double xSpeed, double ySpeed, double zSpeed,
                                       SpriteSet spriteSet,
                                       LensParticleData data,
                                       LensChromaticAberrationParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Comes after the params assignment, so the tracker never receives an instance whose
        // params() still returns null.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.CHROMATIC_ABERRATION;
    }

    @Override
    public LensChromaticAberrationParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // Only Intensity is written; no tick-based uniform is sent, so elapseTime from
        // ALensParticle has no effect on this shader's input.
        shader.m_173356_("Intensity").m_5985_(this.params.intensity());
    }
}
