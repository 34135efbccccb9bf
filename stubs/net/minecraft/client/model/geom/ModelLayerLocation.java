// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.model.geom;

import net.minecraft.resources.ResourceLocation;

/** Names a model layer. */
public record ModelLayerLocation(ResourceLocation model, String layer) {
}
