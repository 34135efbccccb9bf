// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.renderer.blockentity;

/** Draws block entities; the console game has none. */
public class BlockEntityRenderDispatcher {
}
