/*
 * Attaches a screen distortion effect to a lens particle through one float uniform. The
 * constructor passes spawn and generic data to ALensParticle, stores the params record and then
 * registers the particle with LensEventListener.Tracker. applyEffectUniforms runs from
 * ALensParticle.applyShaderParticleUniforms once the common uniforms are set.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensDistortionParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a screen-distortion effect.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code DistortStrength} — {@link LensDistortionParams#distortStrength()}</li>
 * </ul>
 */
public class DistortionParticle extends ALensParticle<LensDistortionParams> {

    private final LensDistortionParams params;

    public DistortionParticle(ClientLevel level,
                              double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed,
                              SpriteSet spriteSet,
                              LensParticleData data,
                              LensDistortionParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Kept after the params assignment, so registration never exposes a particle whose
        // params() is still null.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.DISTORTION;
    }

    @Override
    public LensDistortionParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // The strength stays constant for the particle's life; the end-of-life fade in
        // ALensParticle.m_5989_ shrinks only the quad size, not this value.
        shader.m_173356_("DistortStrength").m_5985_(this.params.distortStrength());
    }
}
