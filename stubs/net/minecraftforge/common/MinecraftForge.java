// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.common;

import net.minecraftforge.eventbus.api.IEventBus;

public class MinecraftForge {
    /** The game's bus: ticks, rendering, commands. */
    public static final IEventBus EVENT_BUS = new IEventBus();
}
