/*
 * Single-colour glow line particle. It orients about its billboard axis and sends Color and
 * Rotation from GlowLinesShaderParams alongside the shared uniforms.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.BillboardMode;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.GlowLinesShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class GlowLinesShaderParticle extends AShaderParticle<GlowLinesShaderParams> {

    private final GlowLinesShaderParams params;

    /**
     * Sets params before registering with ParticleEventListener.Tracker, so params() already
     * returns a value once the particle is tracked.
     */
    public GlowLinesShaderParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet spriteSet, ShaderParticleData data, GlowLinesShaderParams params) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, spriteSet, data);
        this.params = params;
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.GLOW_LINES;
    }

    @Override
    public GlowLinesShaderParams params() {
        return this.params;
    }

    /**
     * AXIS mode sends facing through onAxis, using the inherited world-up axis, so the quad's Y
     * stays vertical while it turns toward the camera.
     */
    @Override
    protected BillboardMode billboardMode() {
        return BillboardMode.AXIS;
    }

    /**
     * The colour array contributes only its first three entries as a three-component uniform;
     * rotation is sent as one float.
     */
    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float[] color = params.color().asFloatArray();
        float rotation = params.rotation();
        shader.m_173356_("Color").m_5889_(color[0], color[1], color[2]);
        shader.m_173356_("Rotation").m_5985_(rotation);
    }
}
