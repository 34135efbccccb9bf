// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.phys;

public record Vec2(float x, float y) {
}
