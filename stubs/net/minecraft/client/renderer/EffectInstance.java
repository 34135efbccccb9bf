// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.shaders.Uniform;

import java.util.Map;

/** One program of a post chain pass; its uniforms come from shaders/program/<name>.json. */
public class EffectInstance {
    private final String name;
    private final Map<String, Uniform> uniforms;

    public EffectInstance(String name, Map<String, Uniform> uniforms) {
        this.name = name;
        this.uniforms = uniforms;
    }

    public String getName() {
        return name;
    }

    public Map<String, Uniform> uniforms() {
        return uniforms;
    }

    public Uniform m_108952_(String name) {
        return uniforms.get(name);
    }
}
