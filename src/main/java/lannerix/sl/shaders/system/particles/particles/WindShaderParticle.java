/*
 * A particle drawn with a shader and driven by WindShaderParams. The constructor gives position,
 * motion, sprite set and ShaderParticleData to AShaderParticle, stores the params and then
 * registers with ParticleEventListener.Tracker. type() reports WIND, and applyEffectUniforms
 * pushes the wind speed plus red, green and blue falloffs onto the shader.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.WindShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class WindShaderParticle extends AShaderParticle<WindShaderParams> {
    private final WindShaderParams params;

    public WindShaderParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, ShaderParticleData data, WindShaderParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Because params is assigned before the particle is handed to the tracker, params() is
        // already populated at registration.
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.WIND;
    }

    @Override
    public WindShaderParams params() {
        return this.params;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float rFalloff = this.params.rFalloff();
        float gFalloff = this.params.gFalloff();
        float bFalloff = this.params.bFalloff();
        float windSpeed = this.params.windSpeed();

        // This key is the capitalized WindSpeed, unlike the lowercase falloff keys below.
        shader.m_173356_("WindSpeed").m_5985_(windSpeed);
        shader.m_173356_("rFalloff").m_5985_(rFalloff);
        shader.m_173356_("gFalloff").m_5985_(gFalloff);
        shader.m_173356_("bFalloff").m_5985_(bFalloff);
    }
}
