/*
 * An axis-aligned particle drawn with a shader and driven by RuneShaderParams. It passes position,
 * motion, sprite set and ShaderParticleData to AShaderParticle, stores the params and registers
 * itself with ParticleEventListener.Tracker. type() reports RUNE, and applyEffectUniforms sends
 * the rune speed and three channel falloffs to the shader on each call.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.BillboardMode;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.RuneShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class RuneShaderParticle extends AShaderParticle<RuneShaderParams> {
    private final RuneShaderParams params;

    public RuneShaderParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, ShaderParticleData data, RuneShaderParams params) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed, spriteSet, data);
        this.params = params;
        // Registration comes last, after params is set, so params() already holds the given value
        // once the tracker has this particle.
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.RUNE;
    }

    @Override
    public RuneShaderParams params() {
        return params;
    }

    @Override
    protected BillboardMode billboardMode() {
        return BillboardMode.AXIS;
    }

    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float rFalloff = this.params.rFalloff();
        float gFalloff = this.params.gFalloff();
        float bFalloff = this.params.bFalloff();
        float runeSpeed = this.params.runeSpeed();

        // The speed key is capitalized as RuneSpeed while the falloff keys are lowercase. Keys are
        // used exactly as written.
        shader.m_173356_("RuneSpeed").m_5985_(runeSpeed);
        shader.m_173356_("rFalloff").m_5985_(rFalloff);
        shader.m_173356_("gFalloff").m_5985_(gFalloff);
        shader.m_173356_("bFalloff").m_5985_(bFalloff);
    }
}
