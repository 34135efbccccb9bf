// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.platform;

/** OpenGL state; there is no device, so binding changes nothing. */
public class GlStateManager {
    public enum SourceFactor { SRC_ALPHA }

    public enum DestFactor { ONE }

    public static void _glBindFramebuffer(int target, int framebuffer) {
    }
}
