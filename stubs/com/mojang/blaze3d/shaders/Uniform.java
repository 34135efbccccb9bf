// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.shaders;

import java.util.stream.Collectors;
import java.util.stream.IntStream;

/** A named uniform of a program, holding the values last set. */
public class Uniform {
    private final String name;
    private final float[] values;

    public Uniform(String name, float[] values) {
        this.name = name;
        this.values = values;
    }

    public String getName() { return name; }
    public float[] values() { return values; }

    public void m_5985_(float value) { set(value); }
    public void m_7971_(float v1, float v2) { set(v1, v2); }
    public void m_5889_(float v1, float v2, float v3) { set(v1, v2, v3); }
    public void m_5941_(float[] v) { set(v); }
    public void m_142617_(int value) { set(value); }
    public void m_142326_(int v1, int v2) { set(v1, v2); }
    public void m_142693_(int v1, int v2, int v3) { set(v1, v2, v3); }

    private void set(float... v) {
        System.arraycopy(v, 0, values, 0, Math.min(v.length, values.length));
    }

    /** name=value, with vector parts joined by commas. */
    @Override
    public String toString() {
        return name + "=" + IntStream.range(0, values.length).mapToObj(i -> format(values[i])).collect(Collectors.joining(","));
    }

    private static String format(float value) {
        String text = String.format(java.util.Locale.ROOT, "%.4f", value).replaceAll("0+$", "").replaceAll("\\.$", "");
        return text.equals("-0") ? "0" : text;
    }

}
