// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.effect;

public class MobEffects {
    /** Night vision. */
    public static final String f_19611_ = "night_vision";
}
