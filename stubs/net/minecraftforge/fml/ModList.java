// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.fml;

import java.util.Set;

public class ModList {
    private static final ModList INSTANCE = new ModList(Set.of("minecraft", "forge", "slmshaders"));
    private final Set<String> mods;

    private ModList(Set<String> mods) {
        this.mods = mods;
    }

    public static ModList get() {
        return INSTANCE;
    }

    public boolean isLoaded(String modId) {
        return mods.contains(modId);
    }
}
