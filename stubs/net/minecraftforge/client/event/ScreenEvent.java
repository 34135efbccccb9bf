// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

/** Fired around a screen's drawing: the console game fires Render.Post after each frame while a screen is open. */
public class ScreenEvent extends Event {
    public static class Render extends ScreenEvent {
        public static class Post extends Render {
        }
    }
}
