// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.pipeline;

/** A frame buffer with a colour texture. */
public class TextureTarget extends RenderTarget {
    public TextureTarget(int width, int height, boolean useDepth, boolean onOsx) {
        super(width, height);
    }
}
