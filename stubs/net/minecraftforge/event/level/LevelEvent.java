// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.event.level;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraftforge.eventbus.api.Event;

public class LevelEvent extends Event {
    private final ClientLevel level;

    public LevelEvent(ClientLevel level) {
        this.level = level;
    }

    public ClientLevel getLevel() {
        return level;
    }

    /** Fired when a level is unloaded. */
    public static class Unload extends LevelEvent {
        public Unload(ClientLevel level) {
            super(level);
        }
    }
}
