// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

/** Opens the game's resources; the console game's reads assets/<namespace>/<path> from the class path. */
public interface ResourceProvider {
    InputStream open(ResourceLocation location) throws IOException;

    ResourceProvider CLASS_PATH = location -> {
        String name = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream in = ResourceProvider.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new FileNotFoundException(location.toString());
        return in;
    };
}
