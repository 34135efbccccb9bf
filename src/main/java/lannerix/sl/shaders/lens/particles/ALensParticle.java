/*
 * Base class for particles that draw a lens shader over the scene instead of going through the
 * normal particle pass. The constructor copies size, lifetime and gravity from the particle data
 * and picks a sprite. Each tick scales the quad size over the lifetime. renderManually is called
 * from outside the particle engine: it sets the render state, lets the subclass bind its shader
 * and uniforms, and then draws the particle's quad itself. getRenderType returns NO_RENDER, so
 * this manual draw is how the quad is drawn.
 */
package lannerix.sl.shaders.lens.particles;

import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.BufferUploader;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.Camera;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.particle.SpriteSet;
import net.minecraft.client.particle.TextureSheetParticle;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureAtlas;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.library.annotations.PerformanceCritical;
import lannerix.sl.shaders.lens.particles.data.LensParticleData;
import lannerix.sl.shaders.lens.particles.data.LensParticleShape;

@PerformanceCritical
public abstract class ALensParticle extends TextureSheetParticle {

    /**
     * Counts ticks from 0 and goes up by one per tick. Subclasses pass it to time-based uniforms,
     * so those move in whole-tick steps.
     */
    protected float elapseTime;
    private final LensParticleData data;

    protected ALensParticle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed, SpriteSet spriteSet, LensParticleData data) {
        super(level, x, y, z, xSpeed, ySpeed, zSpeed);
        // These three values replace what the superclass constructor set. The data is kept for the
        // getters and for size scaling.
        this.quadSize = data.size();
        this.lifetime = data.lifeTime();
        this.gravity = data.gravity();
        this.data = data;
        //First sprite of the set
        this.setSprite(spriteSet.get(0, 1));
    }

    @Override
    public void tick() {
        // When this is off, quadSize stays at data.size() for the whole life.
        if (this.data.allowSizeChange()) {
            this.quadSize = this.data.size() * this.getSizeProgress();
        }
        this.elapseTime++;
        super.tick();
    }

    private float getSizeProgress() {
        // Uses the count before this tick's increment, plus one. With lifetime 20, elapseTime 9
        // gives 0.5, which takes the else branch: (1 - 0.5) * 2 = 1.0, full size. elapseTime 14
        // gives 0.75, which yields 0.5. Lifetime must be above zero for a finite result.
        float progress = (elapseTime + 1) / lifetime;

        return progress < 0.5f ? progress * 2 : (1 - progress) * 2;
    }

    public void renderManually(Camera camera, float tickDelta, boolean isIrisPackOn) {
        // The particle atlas goes on unit 0, with standard alpha blending and depth writes on.
        // This state is set again for each particle before its shader is chosen.
        RenderSystem.setShaderTexture(0, TextureAtlas.LOCATION_PARTICLES);
        RenderSystem.enableBlend();
        RenderSystem.defaultBlendFunc();
        RenderSystem.depthMask(true);

        //With an Iris shader pack active, fall back to the vanilla particle shader
        if (isIrisPackOn) {
            RenderSystem.setShader(GameRenderer::getParticleShader);
        } else {
            // This branch never calls setShader here, so applyUniforms has to bind the shader
            // itself. A lens shader that did not load binds null, and the quad is skipped.
            this.applyUniforms();
            if (RenderSystem.getShader() == null) return;
        }

        Tesselator tesselator = Tesselator.getInstance();
        // A fresh QUADS buffer in the particle vertex format. super.render fills it with this
        // particle's quad, facing the camera.
        BufferBuilder buffer = tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);

        super.render(buffer, camera, tickDelta);
        // drawWithShader draws with whatever shader is current. That is why the shader has to be
        // bound in the branch above.
        BufferUploader.drawWithShader(buffer.buildOrThrow());
    }

    @NotNull
    @Override
    public final ParticleRenderType getRenderType() {
        // Marked final so that no subclass can return a type the engine would draw on its own as
        // well.
        return ParticleRenderType.NO_RENDER;
    }

    public LensParticleData getData() {
        return data;
    }

    public LensParticleShape getShape() {
        return data.particleShape();
    }

    public int getShapeId() {
        // The enum's ordinal becomes the Shape uniform, so reordering LensParticleShape changes
        // the numbers the shaders receive.
        return this.getShape().ordinal();
    }

    /**
     * Must bind this effect's shader with RenderSystem.setShader and set its uniforms.
     * renderManually calls it only when no Iris pack is active.
     */
    protected abstract void applyUniforms();
}
