// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.platform;

import java.util.HashMap;
import java.util.Map;

/** OpenGL state; there is no device, so only the bound frame buffers are kept. */
public class GlStateManager {
    private static final Map<Integer, Integer> FRAMEBUFFERS = new HashMap<>();

    public enum SourceFactor { SRC_ALPHA }

    public enum DestFactor { ONE }

    public static void _glBindFramebuffer(int target, int framebuffer) {
        FRAMEBUFFERS.put(target, framebuffer);
    }

    public static int boundFramebuffer(int target) {
        return FRAMEBUFFERS.getOrDefault(target, 0);
    }
}
