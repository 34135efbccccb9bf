package lannerix.sl.shaders.system.item.data;

import java.util.function.Consumer;
import java.util.function.Function;

import net.minecraft.client.renderer.RenderType;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * One layer of a layered shader item: the model part it draws, the render type it makes from the
 * renderer's texture, and the uniforms it sets from the item stack just before its part is drawn.
 */
public record ShaderLayer(
        String part,
        Function<ResourceLocation, RenderType> renderType,
        Consumer<ItemStack> uniforms) {

    public void applyUniforms(ItemStack stack) {
        uniforms.accept(stack);
    }
}
