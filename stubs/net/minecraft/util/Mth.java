// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.util;

public class Mth {
    /** Linear interpolation from start to end by delta. */
    public static float m_14179_(float delta, float start, float end) {
        return start + delta * (end - start);
    }

    /** Clamp. */
    public static float m_14036_(float value, float min, float max) {
        return value < min ? min : Math.min(value, max);
    }

    /** Linear interpolation, double precision. */
    public static double m_14139_(double delta, double start, double end) {
        return start + delta * (end - start);
    }
}
