/*
 * Ember particle using the default CAMERA facing. Besides the shared uniforms, it passes ColorMax
 * and ColorMin from EmberShaderParams to the shader.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.EmberShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class EmberShaderParticle extends AShaderParticle<EmberShaderParams> {
    private final EmberShaderParams params;


    /**
     * Assigns params before calling ParticleEventListener.Tracker.register, so a registered
     * particle never has a missing params value.
     */
    public EmberShaderParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed,
                               double pZSpeed, SpriteSet spriteSet, ShaderParticleData data, EmberShaderParams params) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, spriteSet, data);
        this.params = params;
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.EMBER;
    }

    @Override
    public EmberShaderParams params() {
        return this.params;
    }


    /**
     * Both colours are reduced to their first three array entries and sent as three-component
     * uniforms; unlike the line particles, no Rotation uniform is set.
     */
    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float[] colorMax = params.colorMax().asFloatArray();
        float[] colorMin = params.colorMin().asFloatArray();
        shader.m_173356_("ColorMax").m_5889_(colorMax[0],colorMax[1],colorMax[2]);
        shader.m_173356_("ColorMin").m_5889_(colorMin[0],colorMin[1],colorMin[2]);
    }
}
