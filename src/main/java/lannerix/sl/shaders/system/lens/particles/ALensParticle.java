package lannerix.sl.shaders.system.lens.particles;

import com.mojang.blaze3d.platform.Window;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.library.annotations.Internal;
import lannerix.sl.library.annotations.PerformanceCritical;
import lannerix.sl.shaders.system.lens.LensEffectList;
import lannerix.sl.shaders.system.lens.data.ILensParticleEffectParams;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.system.lens.particles.data.LensParticleShape;

/**
 * Base class for every Lens particle effect.
 *
 * <h3>Hierarchy</h3>
 * <pre>
 *   TextureSheetParticle
 *     └── ALensParticle<T extends ILensParticleEffectParams>   ← this class
 *           ├── ColorGradeParticle            (T = LensColorGradeParams)
 *           ├── SharpenParticle               (T = LensSharpenParams)
 *           ├── DistortionParticle            (T = LensDistortionParams)
 *           ├── PosterizeParticle             (T = LensPosterizeParams)
 *           ├── ChromaticAberrationParticle   (T = LensChromaticAberrationParams)
 *           ├── AdvancedChromaticAberrationParticle (T = LensAdvancedChromaticAberrationParams)
 *           ├── PhaseNoiseParticle            (T = LensPhaseNoiseParams)
 *           ├── ColorWaveDistortionParticle   (T = LensColorWaveDistortionParams)
 *           ├── HueRotationParticle           (T = LensHueRotationParams)
 *           ├── WaveDistortionParticle        (T = LensWaveDistortionParams)
 *           └── ShiningParticle               (T = LensShiningParams)
 * </pre>
 *
 * <h3>Data</h3>
 * <ol>
 *   <li>Its {@link LensParticleData} drives generic per-particle behaviour (gravity, speed,
 *       size decay, shape).</li>
 *   <li>Its {@link ILensParticleEffectParams subclass} provides effect-specific uniform values.</li>
 * </ol>
 *
 * <h3>Generics</h3>
 * The type parameter {@code T} binds each concrete particle to exactly one params record, giving
 * compile-time safety without runtime casts. {@link #params()} and {@link #type()} must be
 * implemented by every subclass.
 *
 * <h3>Per-particle uniforms</h3>
 * <ul>
 *   <li>{@code Shape} — {@link LensParticleShape#ordinal()} written by
 *       {@link #applyShaderParticleUniforms(ShaderInstance, Window)}.</li>
 *   <li>{@code SpriteMin / SpriteMax} — atlas UV bounds of the sprite.</li>
 *   <li>{@code ScreenSize} — window width/height.</li>
 * </ul>
 * Effect-specific uniforms belong in {@link #applyEffectUniforms(ShaderInstance, Window)}.
 *
 * @param <T> the matching {@link ILensParticleEffectParams} subtype for this effect
 */
@PerformanceCritical
public abstract class ALensParticle<T extends ILensParticleEffectParams> extends TextureSheetParticle {

    /**
     * Accumulated tick time for time-driven effects.
     * Incremented once per client tick via {@link #m_5989_()}.
     */
    protected float elapseTime;

    /**
     * Set once in the constructor. It is read each tick for allowSizeChange, read by getShape for
     * the Shape uniform, and returned unchanged by data().
     */
    private final LensParticleData data;

    /**
     * Snapshot of {@link TextureSheetParticle#f_107663_} at construction time.
     * Used by {@link #m_5989_()} to compute the fade-out size ratio.
     */
    private final float initialQuadSize;

    /**
     * The speed arguments are used only when data.velocity() is empty; a present velocity replaces
     * them.
     */
    protected ALensParticle(ClientLevel level,
                            double x, double y, double z,
                            double xSpeed, double ySpeed, double zSpeed,
                            SpriteSet spriteSet, LensParticleData data) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);

        // The size field and initialQuadSize start equal. The fade in m_5989_ always scales from
        // the snapshot, so repeated ticks do not compound the shrink.
        this.f_107663_ = data.size();
        this.initialQuadSize = data.size();
        this.f_107225_ = data.lifeTime();
        this.f_107226_ = data.gravity();
        this.data = data;

        // A present velocity wins. For example, a particle spawned with speed (1, 0, 0) but data
        // velocity (0, 0.1, 0) moves with (0, 0.1, 0).
        data.velocity().ifPresentOrElse(
                this::applySpeed,
                () -> this.applySpeed(xSpeed, ySpeed, zSpeed)
        );

        // The sprite is picked once with the fixed arguments 0 and 1 and is never reassigned here,
        // so it stays the same for the particle's whole life.
        this.m_108337_(spriteSet.m_5819_(0, 1));
    }

    private void applySpeed(Vec3 velocity) {
        this.f_107215_ = velocity.f_82479_;
        this.f_107216_ = velocity.f_82480_;
        this.f_107217_ = velocity.f_82481_;
    }

    private void applySpeed(double xS, double yS, double zS) {
        this.f_107215_ = xS;
        this.f_107216_ = yS;
        this.f_107217_ = zS;
    }

    /**
     * Ticks the particle forward.
     *
     * <ul>
     *   <li>Applies a linear size fade-out over the final 20 ticks when
     *       {@link LensParticleData#allowSizeChange()} is {@code true}.</li>
     *   <li>Increments {@link #elapseTime} for time-driven effects.</li>
     *   <li>Calls {@code super.m_5989_()} which advances motion and ages the particle.</li>
     * </ul>
     */
    @Override
    public void m_5989_() {
        if (data.allowSizeChange()) {
            // Remaining ticks are taken before super.m_5989_() runs, so they use the values as
            // they stand at the start of this call.
            int remainingTicks = this.f_107225_ - this.f_107224_;
            // Example: lifetime 60 and age 50 leave 10 remaining, giving initialQuadSize * 0.5. At
            // exactly 20 remaining the factor is 1.0, so the fade starts without a jump. Math.max
            // holds the size at 0 once remaining goes negative.
            if (remainingTicks <= 20) {
                this.f_107663_ = initialQuadSize * Math.max(0.0F, remainingTicks / 20.0F);
            }
        }
        // Adds one unit per call, so after 40 calls the time uniforms written by subclasses read
        // 40.0.
        this.elapseTime += 1.0F;
        super.m_5989_();
    }

    /**
     * Final, so every lens particle shares this render type and no subclass can pick another.
     */
    @Override
    public final @NotNull ParticleRenderType m_7556_() {
        return ParticleRenderType.f_107434_;
    }

    public LensParticleShape getShape() {
        return this.data.particleShape();
    }

    /**
     * The Shape uniform is the enum ordinal. Reordering or inserting LensParticleShape constants
     * changes the values the shader receives.
     */
    public int getShapeId() {
        return this.getShape().ordinal();
    }

    /** Returns the geometry/generic-behaviour data for this particle. */
    public LensParticleData data() {
        return this.data;
    }

    /**
     * Returns the {@link LensEffectList} enum entry that matches this particle's effect.
     */
    public abstract LensEffectList type();

    /**
     * Returns the effect-specific parameter record for this particle, used to upload uniforms.
     * Typed to the concrete {@code T} subtype.
     */
    public abstract T params();

    /**
     * Writes all per-particle uniforms <strong>except</strong> effect-specific ones:
     * <ul>
     *   <li>{@code Shape} — particle shape ordinal.</li>
     *   <li>{@code SpriteMin / SpriteMax} — atlas UV bounds of the sprite.</li>
     *   <li>{@code ScreenSize} — window width/height.</li>
     * </ul>
     * Effect-specific uniforms are forwarded to {@link #applyEffectUniforms}.
     */
    @Internal
    public final void applyShaderParticleUniforms(ShaderInstance shader, Window window) {
        // Uniforms are looked up by name on every call, so these strings must match the names the
        // shader declares.
        shader.m_173356_("Shape").m_142617_(this.getShapeId());
        shader.m_173356_("SpriteMin").m_7971_(this.f_108321_.m_118409_(), this.f_108321_.m_118411_());
        shader.m_173356_("SpriteMax").m_7971_(this.f_108321_.m_118410_(), this.f_108321_.m_118412_());
        shader.m_173356_("ScreenSize").m_7971_(window.m_85441_(), window.m_85442_());

        // This runs last, so a subclass that writes one of the common names above replaces that
        // value.
        this.applyEffectUniforms(shader, window);
    }

    /**
     * Write effect-specific uniforms for this particle's effect type into {@code shader}.
     * Called from {@link #applyShaderParticleUniforms} after the common uniforms are written.
     *
     * @param shader the active shader instance
     * @param window current window
     */
    protected abstract void applyEffectUniforms(ShaderInstance shader, Window window);

    /**
     * Delegate geometry building to the parent {@link TextureSheetParticle}.
     *
     * @param vertexConsumer the vertex sink
     * @param camera         current camera
     * @param frameTime      interpolation factor within the current tick
     */
    public void buildGeometry(VertexConsumer vertexConsumer, Camera camera, float frameTime) {
        // Exposes the parent's geometry method publicly and passes the arguments through
        // unchanged.
        super.m_5744_(vertexConsumer, camera, frameTime);
    }
}
