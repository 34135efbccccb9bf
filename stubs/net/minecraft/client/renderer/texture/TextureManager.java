// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.renderer.texture;

/** Holds the game's textures; the console game loads none. */
public class TextureManager {
}
