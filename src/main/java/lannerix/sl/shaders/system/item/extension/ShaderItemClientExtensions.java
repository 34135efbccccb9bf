/*
 * Wraps a shader item renderer so that the client item extension hook returns it as the item's
 * custom renderer.
 */
package lannerix.sl.shaders.system.item.extension;

import net.minecraft.client.renderer.BlockEntityWithoutLevelRenderer;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

import org.jetbrains.annotations.NotNull;

import lannerix.sl.shaders.system.item.render.AShaderItemRenderer;

public record ShaderItemClientExtensions<T extends AShaderItemRenderer>(T renderer) implements IClientItemExtensions {

    @Override
    public @NotNull BlockEntityWithoutLevelRenderer getCustomRenderer() {
        // Valid because every AShaderItemRenderer is a BlockEntityWithoutLevelRenderer.
        return renderer;
    }

}
