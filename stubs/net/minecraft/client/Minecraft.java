// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

/** The client. Each console frame is drawn right at the end of a tick, so the partial tick is 1. */
public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private final Window window = new Window();

    public static Minecraft m_91087_() {
        return INSTANCE;
    }

    public Window m_91268_() {
        return window;
    }

    public float getPartialTick() {
        return 1.0f;
    }
}
