/*
 * Ties the advanced chromatic aberration effect to a lens particle. The constructor passes
 * position, motion, sprite and generic data to ALensParticle, keeps the params record, then
 * registers the particle with LensEventListener.Tracker. When uniforms are uploaded,
 * ALensParticle.applyShaderParticleUniforms writes the shared per-particle uniforms first and then
 * calls applyEffectUniforms here, which adds two float uniforms read from the stored record.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensAdvancedChromaticAberrationParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving an advanced chromatic aberration.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code Intensity} — {@link LensAdvancedChromaticAberrationParams#intensity()}</li>
 *   <li>{@code Radius} — {@link LensAdvancedChromaticAberrationParams#radius()}</li>
 * </ul>
 */
public class AdvancedChromaticAberrationParticle extends ALensParticle<LensAdvancedChromaticAberrationParams> {

    /**
     * Set once in the constructor and never reassigned, so params() and applyEffectUniforms always
     * read the same record for this particle's whole life.
     */
    private final LensAdvancedChromaticAberrationParams params;

    public AdvancedChromaticAberrationParticle(ClientLevel level,
                                               double x, double y, double z,
                                               double xSpeed, double ySpeed, double zSpeed,
                                               SpriteSet spriteSet,
                                               LensParticleData data,
                                               LensAdvancedChromaticAberrationParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Registration runs last, after super and the params assignment, so the instance handed to
        // the tracker already returns a non-null params(); moved above the assignment, it would
        // expose a null record.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        // A constant, so every instance of this class reports the same effect entry whatever its
        // params hold.
        return LensEffectList.ADVANCED_CHROMATIC_ABERRATION;
    }

    @Override
    public LensAdvancedChromaticAberrationParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // Each call rewrites both uniforms from the record; nothing is cached between calls and no
        // range check happens here.
        shader.m_173356_("Intensity").m_5985_(this.params.intensity());
        shader.m_173356_("Radius").m_5985_(this.params.radius());
    }
}
