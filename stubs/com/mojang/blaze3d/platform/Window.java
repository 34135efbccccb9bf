// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package com.mojang.blaze3d.platform;

/** The game window, 854 x 480 pixels at first, at GUI scale 2. */
public class Window {
    private int width = 854;
    private int height = 480;
    private final int guiScale = 2;

    public void resize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int m_85441_() { return width; }
    public int m_85442_() { return height; }
    public int m_85445_() { return width / guiScale; }
    public int m_85446_() { return height / guiScale; }
}
