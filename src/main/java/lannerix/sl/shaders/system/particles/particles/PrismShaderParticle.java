/*
 * A particle drawn with a shader that passes its prism settings to that shader. The constructor
 * gives position, motion, sprite set and ShaderParticleData to AShaderParticle, keeps the
 * PrismShaderParams, and then registers the particle with ParticleEventListener.Tracker. type()
 * reports PRISM, and applyEffectUniforms copies the red, green and blue falloff values onto the
 * shader.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.PrismShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class PrismShaderParticle extends AShaderParticle<PrismShaderParams> {
    private final PrismShaderParams params;

    public PrismShaderParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, ShaderParticleData data, PrismShaderParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // This runs after params is assigned, so params() already returns the given value when the
        // tracker receives the particle.
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.PRISM;
    }

    @Override
    public PrismShaderParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float rFalloff = this.params.rFalloff();
        float gFalloff = this.params.gFalloff();
        float bFalloff = this.params.bFalloff();

        // Each falloff is written under its own string key, matched exactly as spelled, and the
        // window argument is not read.
        shader.m_173356_("rFalloff").m_5985_(rFalloff);
        shader.m_173356_("gFalloff").m_5985_(gFalloff);
        shader.m_173356_("bFalloff").m_5985_(bFalloff);
    }
}
