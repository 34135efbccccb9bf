// Stand-in for LWJGL's OpenGL binding: there is no device, and the screen reads back blank.
package org.lwjgl.opengl;

import java.util.Arrays;

public class GL11 {
    public static final int GL_RGB = 0x1907;
    public static final int GL_FLOAT = 0x1406;
    public static final int GL_LEQUAL = 0x0203;

    public static void glReadPixels(int x, int y, int width, int height, int format, int type, float[] pixels) {
        Arrays.fill(pixels, 0f);
    }
}
