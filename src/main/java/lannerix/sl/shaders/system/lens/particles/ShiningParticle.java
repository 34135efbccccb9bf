/*
 * Binds a shining effect to a lens particle with two float uniforms and a color. Construction
 * hands generic setup to ALensParticle, keeps the params record and registers the particle with
 * LensEventListener.Tracker. applyEffectUniforms, reached through
 * ALensParticle.applyShaderParticleUniforms after the common uniforms, converts the color to an
 * array and sends it with the scalar values.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensShiningParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a shining screen effect.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code Intensity} — {@link LensShiningParams#intensity()}</li>
 *   <li>{@code Threshold} — {@link LensShiningParams#threshold()}</li>
 *   <li>{@code Color} — tint RGB ({@link LensShiningParams#color()})</li>
 * </ul>
 */
public class ShiningParticle extends ALensParticle<LensShiningParams> {

    private final LensShiningParams params;

    public ShiningParticle(ClientLevel level,
                           double x, double y, double z,
                           double xSpeed, double ySpeed, double zSpeed,
                           SpriteSet spriteSet,
                           LensParticleData data,
                           LensShiningParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Follows the params assignment, so the tracker gets a particle whose params() is already
        // non-null.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.SHINING;
    }

    @Override
    public LensShiningParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // The color becomes an array before any uniform is written, so an array shorter than three
        // entries throws before Intensity is set; only entries 0 to 2 are sent.
        float[] color = this.params.color().asFloatArray();
        shader.m_173356_("Intensity").m_5985_(this.params.intensity());
        shader.m_173356_("Threshold").m_5985_(this.params.threshold());
        shader.m_173356_("Color").m_5889_(color[0], color[1], color[2]);
    }
}
