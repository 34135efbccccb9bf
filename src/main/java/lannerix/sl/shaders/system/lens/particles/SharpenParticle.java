/*
 * Ties a sharpen effect to a lens particle with three float uniforms taken from its params record.
 * The constructor lets ALensParticle set up size, lifetime, gravity, velocity and sprite, stores
 * the record and then registers with LensEventListener.Tracker. applyEffectUniforms runs from
 * ALensParticle.applyShaderParticleUniforms after the common uniforms.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensSharpenParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a sharpen pass.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code Amount} — sharpen strength ({@link LensSharpenParams#amount()})</li>
 *   <li>{@code Radius} — {@link LensSharpenParams#radius()}</li>
 *   <li>{@code Threshold} — {@link LensSharpenParams#threshold()}</li>
 * </ul>
 */
public class SharpenParticle extends ALensParticle<LensSharpenParams> {

    private final LensSharpenParams params;

    public SharpenParticle(ClientLevel level,
                           double x, double y, double z,
                           double xSpeed, double ySpeed, double zSpeed,
                           SpriteSet spriteSet,
                           LensParticleData data,
                           LensSharpenParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Runs after the params assignment, so the registered instance already returns its record
        // from params().
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.SHARPEN;
    }

    @Override
    public LensSharpenParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // The three values are copied unchanged from the record on each call; Radius shares its
        // uniform name with AdvancedChromaticAberrationParticle but here comes from
        // LensSharpenParams.
        shader.m_173356_("Amount").m_5985_(this.params.amount());
        shader.m_173356_("Radius").m_5985_(this.params.radius());
        shader.m_173356_("Threshold").m_5985_(this.params.threshold());
    }
}
