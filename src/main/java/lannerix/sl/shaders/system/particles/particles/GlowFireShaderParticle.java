/*
 * Glow fire particle using the default CAMERA facing. It passes three separate falloff values from
 * GlowFireShaderParams to the shader as single-float uniforms named rFalloff, gFalloff and
 * bFalloff.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.GlowFireShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class GlowFireShaderParticle extends AShaderParticle<GlowFireShaderParams>  {
    private final GlowFireShaderParams params;

    /**
     * params is stored before registering with ParticleEventListener.Tracker, so the tracker can
     * read the falloff values through params() right away.
     */
    public GlowFireShaderParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet spriteSet, ShaderParticleData data, GlowFireShaderParams params) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, spriteSet, data);
        this.params = params;
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.GLOW_FIRE;
    }

    @Override
    public GlowFireShaderParams params() {
        return this.params;
    }


    /**
     * Each falloff goes as its own float uniform rather than as one three-component value, so the
     * uniform names must match these three exactly.
     */
    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float rFalloff = params.rFalloff();
        float gFalloff = params.gFalloff();
        float bFalloff = params.bFalloff();

        shader.m_173356_("rFalloff").m_5985_(rFalloff);
        shader.m_173356_("gFalloff").m_5985_(gFalloff);
        shader.m_173356_("bFalloff").m_5985_(bFalloff);
    }

}
