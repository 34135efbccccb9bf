// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.renderer;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** How a batch of vertices is drawn: the shader and the texture bound to it. */
public record RenderType(String name, Supplier<ShaderInstance> shader, ResourceLocation texture) {
    public static RenderType create(String name, Supplier<ShaderInstance> shader, ResourceLocation texture) {
        return new RenderType(name, shader, texture);
    }
}
