// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.server.packs.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;

import net.minecraft.resources.ResourceLocation;

/** The client's resources: assets/<namespace>/<path> on the class path. */
public class ResourceManager implements ResourceProvider {
    @Override
    public InputStream open(ResourceLocation location) throws IOException {
        String name = "assets/" + location.m_135827_() + "/" + location.m_135815_();
        InputStream in = ResourceManager.class.getClassLoader().getResourceAsStream(name);
        if (in == null) throw new FileNotFoundException(location.toString());
        return in;
    }
}
