package lannerix.sl.shaders.system.item.render;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.geom.ModelLayerLocation;
import net.minecraft.client.model.geom.ModelPart;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.item.data.ShaderLayer;

/**
 * Renders one baked model as a sequence of layers that all share texture(). layers() is called on
 * every draw and rendered in list order. Each layer's uniforms are applied just before its part is
 * drawn.
 */
public abstract class ALayeredShaderItemRenderer extends AShaderItemRenderer {

    /* =========================================================
     * Abstract Hooks
     * ========================================================= */

    /**
     * models layer to use
     *
     * @return get the layer location
     */
    protected abstract ModelLayerLocation layerLocation();

    /**
     * Provide the texture used for all layers.
     */
    protected abstract ResourceLocation texture();

    /**
     * Provide the layers that should be rendered.
     * Each layer defines its own model part, render type and uniforms.
     */
    protected abstract List<ShaderLayer> layers();

    /**
     * Optional transform hook applied before rendering layers.
     */
    protected void transform(PoseStack poseStack, ItemDisplayContext transformType) {
        // This default pair of pose steps runs once before any layer. An override replaces both
        // steps, and the base class restores the pose afterwards either way.
        poseStack.m_85837_(0.5, 0.5, 0.5);
        poseStack.m_85841_(1f, -1f, -1f);
    }


    /* =========================================================
     * Internal Runtime State
     * ========================================================= */

    /**
     * Cached root part of the model, built lazily and reused.
     */
    private ModelPart root;

    /* =========================================================
     * Resource Management
     * ========================================================= */

    /**
     * Reload lifecycle hook.
     * Clears cached model data so that a fresh model can be baked on next render.
     */
    @Override
    public void m_6213_(@NotNull ResourceManager rm) {
        // Dropping the cache makes the next draw bake the root again from layerLocation().
        this.root = null;
    }


    /**
     * Main drawing logic called each frame.
     * <p>
     * Handles model lookup/baking, applying transforms, and
     * iterating over all defined shader layers.
     * </p>
     */
    @Override
    protected void draw(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack,
                              MultiBufferSource bufferSource, int packedLight, int packedOverlay) {
        // Lazy bake model root, cache it for reuse
        if (root == null) {
            // layerLocation() is read only here, on the first draw after construction or after a
            // reload. Changing what it returns has no effect until the next reload.
            root = Minecraft.m_91087_()
                    .m_167973_()
                    .m_171103_(layerLocation());
        }

        // Optional transformation applied globally
        transform(poseStack, transformType);

        // Render each layer independently
        for (ShaderLayer l : layers()) {

            // Apply layer-specific GLSL uniforms
            l.applyUniforms(stack);

            // Fetch model part
            ModelPart part = root.m_171324_(l.part());

            // Create render type with texture bound
            RenderType rt = l.renderType().apply(texture());

            // Issue render call
            part.m_104301_(poseStack, bufferSource.m_6299_(rt), packedLight, packedOverlay);
        }
    }
}
