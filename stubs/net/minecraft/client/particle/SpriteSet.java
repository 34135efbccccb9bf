// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.particle;

import net.minecraft.client.renderer.texture.TextureAtlasSprite;

/** The sprites a particle type's JSON lists; a particle picks one by its age. */
public interface SpriteSet {
    TextureAtlasSprite m_5819_(int age, int lifetime);
}
