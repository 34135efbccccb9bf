/*
 * Renders a textured particle as a quad placed relative to the camera, working out its facing,
 * size and shader uniforms each frame; subclasses supply the effect type, the typed parameters and
 * any extra uniforms. The constructor copies size, lifetime, gravity and an optional velocity from
 * ShaderParticleData, and m_5989_ advances elapseTime and shrinks the quad over its last 20 ticks.
 * At draw time applyShaderParticleUniforms feeds sprite bounds, screen size and time to the
 * shader. buildGeometry then gets a rotation from applyFacing and writes four vertices through
 * emitVertex. All the rotation maths goes through static scratch vectors, one matrix and one
 * quaternion shared by every instance.
 */
package lannerix.sl.shaders.system.particles.particles;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;
import org.joml.Matrix3f;
import org.joml.Quaternionf;
import org.joml.Vector3f;

import lannerix.sl.shaders.system.BillboardMode;
import lannerix.sl.shaders.system.IFacingCameraMode;
import lannerix.sl.shaders.system.particles.ParticleEffectList;
import lannerix.sl.shaders.system.particles.data.IShaderParticleEffectParams;
import lannerix.sl.shaders.system.particles.particles.data.ShaderParticleData;

public abstract class AShaderParticle<T extends IShaderParticleEffectParams> extends TextureSheetParticle {


    //scratch vects
    private static final Vector3f TMP_AXIS = new Vector3f();
    /**
     * These scratch values are static, so every particle writes into the same objects. onAxis and
     * emitVertex set each one before reading it. TMP_RIGHT is reused by emitVertex only after
     * onAxis has finished with it.
     */
    private static final Vector3f TMP_TO_CAM = new Vector3f();
    private static final Vector3f TMP_RIGHT = new Vector3f();
    private static final Vector3f TMP_NORMAL = new Vector3f();
    private static final Vector3f TMP_REFERENCE = new Vector3f();

    private static final Matrix3f TMP_MAT = new Matrix3f();
    /**
     * Carries the facing rotation from applyFacing in buildGeometry to all four emitVertex calls,
     * so it must be set before the quad is written.
     */
    private static final Quaternionf TMP_ROTATION = new Quaternionf();

    /**
     * Counts m_5989_ calls as a float; applyShaderParticleUniforms sends it divided by 20 as
     * TimeEffect.
     */
    protected float elapseTime;

    private final ShaderParticleData data;
    /**
     * Kept so that the shrink in m_5989_ always scales from the starting size instead of
     * compounding on the already reduced f_107663_.
     */
    private final float initialQuadSize;

    /**
     * A velocity present in data replaces the pXSpeed/pYSpeed/pZSpeed arguments; those arguments
     * are used only when data.velocity() is empty.
     */
    protected AShaderParticle(ClientLevel pLevel, double pX, double pY, double pZ, double pXSpeed, double pYSpeed, double pZSpeed, SpriteSet spriteSet, ShaderParticleData data) {
        super(pLevel, pX, pY, pZ, pXSpeed, pYSpeed, pZSpeed);
        //base
        this.f_107663_ = data.size();
        this.initialQuadSize = data.size();
        this.f_107225_ = data.lifeTime();
        this.f_107226_ = data.gravity();
        this.data = data;
        //vector
        data.velocity().ifPresentOrElse(this::applySpeed, () -> applySpeed(pXSpeed, pYSpeed, pZSpeed));
        //sprite
        this.m_108337_(spriteSet.m_5819_(0, 1));
    }

    private void applySpeed(Vec3 velocity) {
        this.f_107215_ = velocity.f_82479_;
        this.f_107216_ = velocity.f_82480_;
        this.f_107217_ = velocity.f_82481_;
    }

    private void applySpeed(double x, double y, double z) {
        this.f_107215_ = x;
        this.f_107216_ = y;
        this.f_107217_ = z;
    }

    @Override
    public void m_5989_() {
        elapseTime += 1.0f;
        // Shrink over the last 20 ticks
        int remainingTicks = this.f_107225_ - this.f_107224_;
        // Example: with f_107225_ = 100 and f_107224_ = 90, remainingTicks is 10, t is 0.5 and
        // f_107663_ becomes half of initialQuadSize. At zero or below, t clamps to 0, so the size
        // never goes negative.
        if (remainingTicks <= 20) {
            float t = Math.max(0.0f, remainingTicks / 20.0f);
            this.f_107663_ = this.initialQuadSize * t;
        }
        // The inherited update runs last, after elapseTime and f_107663_ have been changed for
        // this call.
        super.m_5989_();
    }


    @NotNull
    @Override
    public final ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107434_;
    }

    /**
     * Defaults to CAMERA; the line-style subclasses override it with AXIS, which routes
     * applyFacing to onAxis.
     */
    protected BillboardMode billboardMode() {
        return BillboardMode.CAMERA;
    }

    public final ShaderParticleData data() {
        return this.data;
    }

    /**
     * Subclasses identify their effect with type() and return their typed parameter object from
     * params().
     */
    public abstract ParticleEffectList type();
    public abstract T params();


    /**
     * Writes the facing rotation into q according to billboardMode(); buildGeometry calls it again
     * on every frame.
     */
    private void applyFacing(Quaternionf q, Camera camera, float pt) {
        switch (this.billboardMode()) {
            case CAMERA -> onCamera(q, camera, pt);
            case VERTICAL -> onVertical(q, camera, pt);
            case FIXED -> onFixed(q);
            case AXIS -> onAxis(q, camera, pt);
        }
    }

    private void onCamera(Quaternionf q, Camera camera, float pt) {
        IFacingCameraMode.LOOKAT_XYZ.setRotation(q, camera, pt);
    }

    private void onVertical(Quaternionf q, Camera camera, float pt) {
        IFacingCameraMode.LOOKAT_Y.setRotation(q, camera, pt);
    }

    /**
     * Identity rotation, so the quad stays in the world XY plane whatever the camera does.
     */
    private void onFixed(Quaternionf out) {
        out.identity();
    }

    /**
     * Gives the axis that onAxis aligns the quad with. It defaults to world up, and a subclass may
     * override it, for instance to call velocityBillboardAxis.
     */
    protected void billboardAxis(Vector3f out) {
        this.verticalBillboardAxis(out);
    }

    public final void verticalBillboardAxis(Vector3f out) {
        out.set(0.0f, 1.0f, 0.0f);
    }

    /**
     * Below a squared length of 1e-6, which is a speed under 0.001, it falls back to world up,
     * because a near-zero vector cannot be normalized reliably.
     */
    public final void velocityBillboardAxis(Vector3f out) {
        out.set((float) this.f_107215_, (float) this.f_107216_, (float) this.f_107217_);
        if (out.lengthSquared() < 1.0E-6f) {
            out.set(0.0f, 1.0f, 0.0f);
        } else {
            out.normalize();
        }
    }

    /**
     * Builds a frame whose Y column is the axis and whose X column is perpendicular to both the
     * axis and the direction to the camera. The quad therefore stays along the axis while turning
     * about it toward the viewer.
     */
    private void onAxis(Quaternionf out, Camera camera, float tickDelta) {
        this.billboardAxis(TMP_AXIS);
        if (TMP_AXIS.lengthSquared() < 1.0E-6f) {
            TMP_AXIS.set(0.0f, 1.0f, 0.0f);
        } else {
            TMP_AXIS.normalize();
        }

        // The particle position blended by tickDelta is subtracted from the camera position to
        // give the direction toward the camera; if the two coincide, +Z is used instead.
        Vec3 cam = camera.m_90583_();
        TMP_TO_CAM.set(
                (float) (cam.f_82479_ - Mth.m_14139_(tickDelta, this.f_107209_, this.f_107212_)),
                (float) (cam.f_82480_ - Mth.m_14139_(tickDelta, this.f_107210_, this.f_107213_)),
                (float) (cam.f_82481_ - Mth.m_14139_(tickDelta, this.f_107211_, this.f_107214_))
        );

        if (TMP_TO_CAM.lengthSquared() < 1.0E-6f) {
            TMP_TO_CAM.set(0.0f, 0.0f, 1.0f);
        } else {
            TMP_TO_CAM.normalize();
        }

        // right = normalize(toCam x axis)
        TMP_TO_CAM.cross(TMP_AXIS, TMP_RIGHT);
        // Fallback for when toCam is parallel to the axis, for example when looking straight along
        // a vertical axis, where the cross product vanishes.
        if (TMP_RIGHT.lengthSquared() < 1.0E-6f) {
            TMP_RIGHT.set(1.0f, 0.0f, 0.0f);
        } else {
            TMP_RIGHT.normalize();
        }

        // normal lies in plane. choose normal = right x axis
        TMP_RIGHT.cross(TMP_AXIS, TMP_NORMAL);
        // Since normal = right × axis, the columns (right, axis, normal) form a right-handed
        // frame, which setFromNormalized needs in order to give a proper rotation.
        TMP_NORMAL.normalize();

        // Build columns
        TMP_MAT.identity()
                .setColumn(0, TMP_RIGHT)
                .setColumn(1, TMP_AXIS)
                .setColumn(2, TMP_NORMAL);

        // Convert rotation matrix to quaternion
        out.setFromNormalized(TMP_MAT);
    }

    /**
     * Rotates the corner offset (x, y, 0) by TMP_ROTATION, scales it by size and adds the
     * camera-relative centre. For example, corner (1, 1) with size 0.5, identity rotation and
     * centre (2, 0, 0) gives (2.5, 0.5, 0). corner selects which pair of sprite bounds supplies u
     * and v, with corner 3 taken by the default branch.
     */
    private void emitVertex(VertexConsumer buffer, float x, float y, float px, float py, float pz, float size, int corner, int light) {
        // Apply rotation to the vertex offset
        TMP_RIGHT.set(x, y, 0.0F).rotate(TMP_ROTATION).mul(size).add(px, py, pz);
        float u;
        float v;
        switch (corner) {
            case 0 -> { u = m_5970_(); v = m_5950_(); }
            case 1 -> { u = m_5970_(); v = m_5951_(); }
            case 2 -> { u = m_5952_(); v = m_5951_(); }
            default -> { u = m_5952_(); v = m_5950_(); }
        }
        // The f_107227_ to f_107230_ values and light are the same for every vertex of the quad.
        buffer.m_5483_(TMP_RIGHT.x(), TMP_RIGHT.y(), TMP_RIGHT.z())
                .m_7421_(u, v)
                .m_85950_(this.f_107227_, this.f_107228_, this.f_107229_, this.f_107230_)
                .m_85969_(light)
                .m_5752_();
    }


    /**
     * Sets the uniforms common to all effects first, then lets the subclass add its own through
     * applyEffectUniforms. TimeEffect is elapseTime / 20, so after 40 updates it reads 2.0.
     */
    public final void applyShaderParticleUniforms(ShaderInstance shader, Window window) {
        shader.m_173356_("SpriteMin").m_7971_(this.f_108321_.m_118409_(), this.f_108321_.m_118411_());
        shader.m_173356_("SpriteMax").m_7971_(this.f_108321_.m_118410_(), this.f_108321_.m_118412_());
        shader.m_173356_("ScreenSize").m_7971_(window.m_85441_(), window.m_85442_());
        shader.m_173356_("TimeEffect").m_5985_(this.elapseTime / 20f);
        this.applyEffectUniforms(shader, window);
    }

    protected abstract void applyEffectUniforms(ShaderInstance shader, Window window);

    /**
     * Emits the corners in the order (-1,-1), (-1,1), (1,1), (1,-1), matching corner indices 0 to
     * 3 so each corner gets its texture coordinates. Positions are made camera-relative by
     * subtracting cam.
     */
    public void buildGeometry(VertexConsumer buffer, Camera camera, float pt) {
        Vec3 cam = camera.m_90583_();

        float px = (float) (Mth.m_14139_(pt, this.f_107209_, this.f_107212_) - cam.f_82479_);
        float py = (float) (Mth.m_14139_(pt, this.f_107210_, this.f_107213_) - cam.f_82480_);
        float pz = (float) (Mth.m_14139_(pt, this.f_107211_, this.f_107214_) - cam.f_82481_);

        applyFacing(TMP_ROTATION,camera, pt);
        // The roll is applied with rotateZ after the facing rotation, so it spins the quad within
        // its own plane; it is skipped when f_107231_ is 0.
        if (this.f_107231_ != 0.0F) {
            TMP_ROTATION.rotateZ(Mth.m_14179_(pt, this.f_107204_, this.f_107231_));
        }

        // Size and light are sampled once and shared by all four vertices.
        float size = this.m_5902_(pt);
        int light = this.m_6355_(pt);
        //emit quad
        this.emitVertex(buffer, -1.0f, -1.0f, px, py, pz, size, 0, light);
        this.emitVertex(buffer, -1.0f,  1.0f, px, py, pz, size, 1, light);
        this.emitVertex(buffer,  1.0f,  1.0f, px, py, pz, size, 2, light);
        this.emitVertex(buffer,  1.0f, -1.0f, px, py, pz, size, 3, light);
    }

}
