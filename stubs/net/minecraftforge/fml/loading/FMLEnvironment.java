// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.fml.loading;

import net.minecraftforge.api.distmarker.Dist;

public class FMLEnvironment {
    /** The console game is a client with its integrated server. */
    public static final Dist dist = Dist.CLIENT;
}
