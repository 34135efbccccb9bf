// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.effect;

public record MobEffectInstance(String effect, int duration, int amplifier, boolean ambient, boolean visible, boolean showIcon) {
    @Override
    public String toString() {
        return effect + " " + duration + " ticks";
    }
}
