package lannerix.sl.shaders.system.item.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import lannerix.sl.shaders.system.item.IRenderPair;

/**
 * Draws subclass-emitted geometry through a single ShaderInstance and RenderType pair supplied by
 * renderPair().
 */
public abstract class AQuadShaderItemRenderer extends AShaderItemRenderer {
    /**
     * Provide the render pair for this item.
     * The pair includes the {@link ShaderInstance} and the {@link RenderType}
     * that should be used for rendering.
     */
    protected abstract IRenderPair<ShaderInstance, RenderType> renderPair();

    /**
     * Optional transform hook applied before rendering the quad.
     */
    protected void transform(PoseStack poseStack, ItemDisplayContext transformType) {}

    /**
     * Optional hook for applying GLSL uniforms to the shader instance.
     *
     * @param stack the item being rendered
     * @param shaderInstance the shader instance for applying uniforms
     */
    protected void applyUniforms(ItemStack stack, ShaderInstance shaderInstance) {}


    /**
     * Render the actual quad geometry.
     *
     * @param poseStack the current pose stack
     * @param buffer the VertexConsumer for the RenderType
     * @param packedLight packed light value
     * @param packedOverlay overlay value
     */
    protected abstract void renderGeometry(PoseStack poseStack, VertexConsumer buffer,
                                           int packedLight, int packedOverlay);

    @Override
    protected void draw(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack,
                        MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // renderPair() is called twice, so it has to return a matching pair on both calls within
        // one draw.
        ShaderInstance shaderInstance = renderPair().shader();
        RenderType renderType = renderPair().renderType();
        // A null shader skips the whole draw: no transform, no uniforms and no geometry.
        if (shaderInstance == null) return;

        // Order matters here. The transform and uniforms are applied before the buffer is
        // requested and the geometry is emitted.
        transform(poseStack, transformType);

        applyUniforms(stack, shaderInstance);

        VertexConsumer buffer = bufferSource.m_6299_(renderType);

        renderGeometry(poseStack, buffer, packedLight, packedOverlay);
    }
}
