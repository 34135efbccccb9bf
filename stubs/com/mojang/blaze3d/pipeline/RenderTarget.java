// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.pipeline;

/** A frame buffer: its size and id. There is no device, so binding changes nothing. */
public class RenderTarget {
    private static int nextId = 1;
    public int f_83915_;
    public int f_83916_;
    public final int f_83920_ = nextId++;

    public RenderTarget(int width, int height) {
        this.f_83915_ = width;
        this.f_83916_ = height;
    }

    /** The id of the colour texture. */
    public int m_83975_() {
        return f_83920_;
    }

    public void m_83941_(int width, int height, boolean onOsx) {
        this.f_83915_ = width;
        this.f_83916_ = height;
    }

    public void m_83947_(boolean setViewport) {
    }

    public void m_83956_() {
    }
}
