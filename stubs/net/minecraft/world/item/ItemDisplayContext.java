// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.item;

/** Where an item is being drawn. */
public enum ItemDisplayContext { GUI }
