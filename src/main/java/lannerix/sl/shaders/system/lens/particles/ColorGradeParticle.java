/*
 * Connects a color grading effect to a lens particle whose four float uniforms come straight from
 * the stored params record. Construction hands generic motion and lifetime setup to ALensParticle,
 * stores the record and then registers with LensEventListener.Tracker, in that order. Uploads go
 * through ALensParticle.applyShaderParticleUniforms, which writes the common uniforms and then
 * calls applyEffectUniforms here.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensColorGradeParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a color grading pass.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code Saturation} — {@link LensColorGradeParams#saturation()}</li>
 *   <li>{@code Contrast} — {@link LensColorGradeParams#contrast()}</li>
 *   <li>{@code Brightness} — {@link LensColorGradeParams#brightness()}</li>
 *   <li>{@code Temperature} — {@link LensColorGradeParams#temperature()}</li>
 * </ul>
 */
public class ColorGradeParticle extends ALensParticle<LensColorGradeParams> {

    /**
     * Never reassigned after the constructor, so the four grading values stay tied to this
     * particle for its lifetime.
     */
    private final LensColorGradeParams params;

    public ColorGradeParticle(ClientLevel level,
                              double x, double y, double z,
                              double xSpeed, double ySpeed, double zSpeed,
                              SpriteSet spriteSet,
                              LensParticleData data,
                              LensColorGradeParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Must follow the assignment above; placed earlier, the tracker could see params() return
        // null.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.COLOR_GRADE;
    }

    @Override
    public LensColorGradeParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // Each of the four uniforms is a single float copied unchanged from the record; no
        // clamping or range check happens here, so out-of-range values reach the shader as given.
        shader.m_173356_("Saturation").m_5985_(this.params.saturation());
        shader.m_173356_("Contrast").m_5985_(this.params.contrast());
        shader.m_173356_("Brightness").m_5985_(this.params.brightness());
        shader.m_173356_("Temperature").m_5985_(this.params.temperature());
    }
}
