// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.particle;

import com.mojang.blaze3d.vertex.VertexConsumer;

import org.joml.Quaternionf;
import org.joml.Vector3f;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** A square particle showing one sprite, facing the camera. */
public abstract class TextureSheetParticle extends Particle {
    protected TextureAtlasSprite f_108321_;
    /**
     * Fixed at 0.1 in this stub, unlike the game, which starts each particle at a random size from
     * 0.1 to 0.2.
     */
    protected float f_107663_ = 0.1f;

    protected TextureSheetParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
    }

    protected void m_108337_(TextureAtlasSprite sprite) { this.f_108321_ = sprite; }
    protected float m_5970_() { return f_108321_.m_118409_(); }
    protected float m_5952_() { return f_108321_.m_118410_(); }
    protected float m_5950_() { return f_108321_.m_118411_(); }
    protected float m_5951_() { return f_108321_.m_118412_(); }
    public float m_5902_(float partialTick) { return f_107663_; }

    /** Writes the four corners of the quad, turned to the camera, relative to the camera. */
    public void m_5744_(VertexConsumer buffer, Camera camera, float partialTick) {
        Vec3 cam = camera.m_90583_();
        float x = (float) (Mth.m_14139_(partialTick, f_107209_, f_107212_) - cam.f_82479_);
        float y = (float) (Mth.m_14139_(partialTick, f_107210_, f_107213_) - cam.f_82480_);
        float z = (float) (Mth.m_14139_(partialTick, f_107211_, f_107214_) - cam.f_82481_);
        // Roll is ignored here, unlike the game, which also turns the quad by the particle's roll.
        Quaternionf rotation = new Quaternionf().rotationYXZ((float) Math.toRadians(-camera.m_90590_()), (float) Math.toRadians(camera.m_90589_()), 0f);
        float size = m_5902_(partialTick);
        float[][] corners = {{-1, -1, m_5952_(), m_5951_()}, {-1, 1, m_5952_(), m_5950_()}, {1, 1, m_5970_(), m_5950_()}, {1, -1, m_5970_(), m_5951_()}};
        for (float[] c : corners) {
            Vector3f corner = new Vector3f(c[0], c[1], 0f).rotate(rotation).mul(size).add(x, y, z);
            buffer.m_5483_(corner.x(), corner.y(), corner.z()).m_7421_(c[2], c[3])
                    .m_85950_(f_107227_, f_107228_, f_107229_, f_107230_).m_85969_(m_6355_(partialTick)).m_5752_();
        }
    }
}
