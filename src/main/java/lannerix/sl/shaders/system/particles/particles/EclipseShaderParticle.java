/*
 * Eclipse particle with a single colour. It keeps the inherited CAMERA facing and adds only a
 * Color uniform, taken from EclipseShaderParams, to the shared ones.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.EclipseShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class EclipseShaderParticle extends AShaderParticle<EclipseShaderParams> {
    private final EclipseShaderParams params;

    /**
     * params is set before registration with ParticleEventListener.Tracker, so params() returns a
     * value from the moment the tracker holds this particle.
     */
    public EclipseShaderParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet spriteSet, ShaderParticleData data, EclipseShaderParams params) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, spriteSet, data);
        this.params = params;
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.ECLIPSE;
    }

    @Override
    public EclipseShaderParams params() {
        return this.params;
    }

    /**
     * Sends the first three entries of the colour array as a three-component Color uniform.
     */
    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float[] color = params.color().asFloatArray();
        shader.m_173356_("Color").m_5889_(color[0],color[1],color[2]);
    }
}
