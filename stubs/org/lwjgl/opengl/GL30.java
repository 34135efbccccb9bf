// Stand-in for LWJGL's OpenGL binding: there is no device; a blit is printed.
package org.lwjgl.opengl;

import com.mojang.blaze3d.platform.GlStateManager;

import console.ConsoleGame;

public class GL30 {
    public static final int GL_READ_FRAMEBUFFER = 0x8CA8;
    public static final int GL_DRAW_FRAMEBUFFER = 0x8CA9;
    public static final int GL_COLOR_BUFFER_BIT = 0x4000;
    public static final int GL_NEAREST = 0x2600;

    /**
     * Unlike LWJGL, copies no pixels; only prints both bound framebuffers and region sizes.
     */
    public static void glBlitFramebuffer(int srcX0, int srcY0, int srcX1, int srcY1, int dstX0, int dstY0, int dstX1, int dstY1, int mask, int filter) {
        ConsoleGame.print("blit framebuffer " + GlStateManager.boundFramebuffer(GL_READ_FRAMEBUFFER) + " " + (srcX1 - srcX0) + "x" + (srcY1 - srcY0)
                + " -> framebuffer " + GlStateManager.boundFramebuffer(GL_DRAW_FRAMEBUFFER) + " " + (dstX1 - dstX0) + "x" + (dstY1 - dstY0));
    }
}
