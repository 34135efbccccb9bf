package lannerix.sl.shaders.system.item.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.library.annotations.ErrorHandled;
import lannerix.sl.library.annotations.Internal;
import lannerix.sl.library.annotations.OpaqueMethod;
import lannerix.sl.library.execution.policy.ExecutionTasks;

/**
 * Base for shader-driven item renderers. Subclasses implement draw, and the final render method
 * owns the single pose push and pop.
 */
@Internal
public abstract class AShaderItemRenderer extends BlockEntityWithoutLevelRenderer {

    /**
     * Both super arguments are read from Minecraft.m_91087_() once, when the renderer is
     * constructed, not per frame.
     */
    protected AShaderItemRenderer() {
        super(Minecraft.m_91087_().m_167982_(),
                Minecraft.m_91087_().m_167973_());
    }

    //================================================================================
    // Implementation
    //================================================================================

    /**
     * Renders the item by pushing the current {@link PoseStack} state, delegating to
     * {@link #draw(ItemStack, ItemDisplayContext, PoseStack, MultiBufferSource, int, int)}
     * and popping the state afterwards. This ensures transformations applied during the
     * item rendering do not persist and affect other rendering operations.
     *
     * <p>Note: This method is marked as {@code final}, so it cannot be overridden.
     * Please use {@link #draw(ItemStack, ItemDisplayContext, PoseStack, MultiBufferSource, int, int)}
     * to implement the rendering logic for your shader-driven item.</p>
     *
     *
     * @param stack              The {@link ItemStack} being rendered.
     * @param transformType      The transformation context (e.g., GUI, FIRST_PERSON, THIRD_PERSON).
     * @param poseStack          The {@link PoseStack} used for rendering transformations and operations.
     * @param multiBufferSource  The buffer source for managing rendering buffers.
     * @param packedLight        The light level, packed appropriately.
     * @param packedOverlay      The overlay level, packed appropriately.
     */
    @Override
    public final void m_108829_(@NotNull ItemStack stack, @NotNull ItemDisplayContext transformType, PoseStack poseStack,
                                @NotNull MultiBufferSource multiBufferSource, int packedLight, int packedOverlay) {
        // This push is balanced by poseStack::m_85849_, which is passed to ExecutionTasks.run as
        // the step after draw. Per the doc above, that pops it.
        poseStack.m_85836_();

        // draw must balance any pushes of its own, because only the one level pushed here is
        // popped. Transforms that draw leaves on the top level end with this call.
        ExecutionTasks.run(() ->
                draw(stack, transformType, poseStack, multiBufferSource, packedLight, packedOverlay),
                poseStack::m_85849_
        );
    }

    /**
     * Called during {@link #m_108829_(ItemStack, ItemDisplayContext, PoseStack, MultiBufferSource, int, int)}
     * to render the actual item.
     *
     * @param stack              The {@link ItemStack} being rendered.
     * @param transformType      The transformation context (e.g., GUI, FIRST_PERSON, etc.).
     * @param poseStack          The current {@link PoseStack} used for rendering transformations.
     * @param multiBufferSource  The {@link MultiBufferSource} to request render buffers.
     * @param packedLight        The packed light level (used for lighting calculations).
     * @param packedOverlay      The packed overlay (used for special overlays).
     */
    @ErrorHandled
    @OpaqueMethod
    protected abstract void draw(ItemStack stack, ItemDisplayContext transformType, PoseStack poseStack,
                                 MultiBufferSource multiBufferSource, int packedLight, int packedOverlay);


}
