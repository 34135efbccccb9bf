// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.client.event;

import net.minecraftforge.eventbus.api.Event;

public class RenderGuiEvent extends Event {
    private final float partialTick;

    public RenderGuiEvent(float partialTick) {
        this.partialTick = partialTick;
    }

    public float getPartialTick() {
        return partialTick;
    }

    public static class Pre extends RenderGuiEvent {
        public Pre(float partialTick) {
            super(partialTick);
        }
    }
}
