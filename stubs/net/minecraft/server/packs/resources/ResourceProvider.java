// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.server.packs.resources;

import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

/** Opens the game's resources. */
public interface ResourceProvider {
    InputStream open(ResourceLocation location) throws IOException;
}
