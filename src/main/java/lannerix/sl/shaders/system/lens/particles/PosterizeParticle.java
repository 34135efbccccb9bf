/*
 * Attaches a posterize effect to a lens particle, sending a level count and an intensity as
 * uniforms. ALensParticle's constructor handles size, lifetime, gravity, velocity and sprite; this
 * constructor then stores the params record and registers with LensEventListener.Tracker.
 * applyEffectUniforms is invoked after the common per-particle uniforms are written.
 */
package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.lens.LensEventListener;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.LensPosterizeParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;

/**
 * Lens particle driving a posterize pass.
 *
 * <p>Effect uniforms:</p>
 * <ul>
 *   <li>{@code Levels} — quantisation levels ({@link LensPosterizeParams#levels()})</li>
 *   <li>{@code Intensity} — {@link LensPosterizeParams#intensity()}</li>
 * </ul>
 */
public class PosterizeParticle extends ALensParticle<LensPosterizeParams> {

    /**
     * Assigned once and final, so the level count and intensity are fixed from spawn on.
     */
    private final LensPosterizeParams params;

    public PosterizeParticle(ClientLevel level,
                             double x, double y, double z,
                             double xSpeed, double ySpeed, double zSpeed,
                             SpriteSet spriteSet,
                             LensParticleData data,
                             LensPosterizeParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Placed after the params assignment, so the tracker never sees params() return null.
        LensEventListener.Tracker.register(this);
    }

    @Override
    public LensEffectList type() {
        return LensEffectList.POSTERIZE;
    }

    @Override
    public LensPosterizeParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        // Levels is written with the same scalar setter as Intensity, not with the setter
        // ALensParticle uses for the integer Shape uniform.
        shader.m_173356_("Levels").m_5985_(this.params.levels());
        shader.m_173356_("Intensity").m_5985_(this.params.intensity());
    }
}
