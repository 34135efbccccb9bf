/*
 * Oscillating two-colour line particle. It orients about its billboard axis and sends ColorMax,
 * ColorMin and Rotation from BiGlowOscillatingLinesShaderParams. Apart from its type constant and
 * parameter class, it behaves the same as the non-oscillating line particle.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.renderer.ShaderInstance;

import lannerix.sl.shaders.listener.particle.ParticleEventListener;
import lannerix.sl.shaders.system.BillboardMode;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.BiGlowOscillatingLinesShaderParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public class BiGlowOscillatingLinesShaderParticle extends AShaderParticle<BiGlowOscillatingLinesShaderParams> {
    private final BiGlowOscillatingLinesShaderParams params;


    /**
     * Stores params before registering with ParticleEventListener.Tracker, so the instance is
     * fully set up when the tracker first sees it.
     */
    public BiGlowOscillatingLinesShaderParticle(ClientLevel pLevel, double pX, double pY, double pZ,
                                                double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet spriteSet,
                                                ShaderParticleData data, BiGlowOscillatingLinesShaderParams params) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed, spriteSet, data);
        this.params = params;
        ParticleEventListener.Tracker.register(this);
    }

    @Override
    public ParticleEffectList type() {
        return ParticleEffectList.BI_GLOW_OSCILLATING_LINE;
    }

    @Override
    public BiGlowOscillatingLinesShaderParams params() {
        return this.params;
    }

    /**
     * AXIS mode makes onAxis keep the quad's Y along world up while it turns to face the camera.
     */
    @Override
    protected BillboardMode billboardMode() {
        return BillboardMode.AXIS;
    }

    /**
     * Each colour is cut to its first three array entries; the rotation value is passed through
     * unchanged as a single float.
     */
    @Override
    public void applyEffectUniforms(ShaderInstance shader, Window window) {
        float[] colorMax = params.colorMax().asFloatArray();
        float[] colorMin = params.colorMin().asFloatArray();
        float rotation = params.rotation();
        shader.m_173356_("ColorMax").m_5889_(colorMax[0],colorMax[1],colorMax[2]);
        shader.m_173356_("ColorMin").m_5889_(colorMin[0],colorMin[1],colorMin[2]);
        shader.m_173356_("Rotation").m_5985_(rotation);
    }
}
