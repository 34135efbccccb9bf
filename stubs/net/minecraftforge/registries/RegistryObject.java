// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraftforge.registries;

import net.minecraft.resources.ResourceLocation;

/** A registered thing, filled when its registry is. */
public class RegistryObject<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    void set(T value) {
        this.value = value;
    }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }
}
