// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.shaders.Uniform;
import com.mojang.blaze3d.vertex.VertexFormat;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

/**
 * A core shader: reads shaders/core/<path>.json, its uniforms with their defaults, and opens the
 * vertex and fragment GLSL files it names. Nothing is compiled: there is no device.
 */
public class ShaderInstance implements AutoCloseable {
    private final String name;
    private final Map<String, Uniform> uniforms;

    public ShaderInstance(ResourceProvider provider, ResourceLocation location, VertexFormat format) throws IOException {
        this.name = location.toString();
        this.uniforms = readProgram(provider, new ResourceLocation(location.m_135827_(), "shaders/core/" + location.m_135815_() + ".json"), "shaders/core/");
    }

    /** Reads a program JSON: opens the GLSL files it names and returns its uniforms in declared order. */
    static Map<String, Uniform> readProgram(ResourceProvider provider, ResourceLocation json, String glslFolder) throws IOException {
        JsonObject program;
        try (InputStream in = provider.open(json)) {
            program = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (String stage : new String[]{"vertex", "fragment"}) {
            ResourceLocation glsl = new ResourceLocation(program.get(stage).getAsString());
            String namespace = program.get(stage).getAsString().contains(":") ? glsl.m_135827_() : json.m_135827_();
            provider.open(new ResourceLocation(namespace, glslFolder + glsl.m_135815_() + (stage.equals("vertex") ? ".vsh" : ".fsh"))).close();
        }
        Map<String, Uniform> uniforms = new LinkedHashMap<>();
        if (program.has("uniforms")) {
            for (JsonElement element : program.getAsJsonArray("uniforms")) {
                JsonObject uniform = element.getAsJsonObject();
                float[] values = new float[uniform.get("count").getAsInt()];
                for (int i = 0; i < values.length && i < uniform.getAsJsonArray("values").size(); i++) {
                    values[i] = uniform.getAsJsonArray("values").get(i).getAsFloat();
                }
                String uniformName = uniform.get("name").getAsString();
                uniforms.put(uniformName, new Uniform(uniformName, values));
            }
        }
        return uniforms;
    }

    public Uniform m_173348_(String name) {
        return uniforms.get(name);
    }

    /** The named uniform, or a detached one that goes nowhere when the shader has none by that name. */
    public Uniform m_173356_(String name) {
        Uniform uniform = uniforms.get(name);
        return uniform != null ? uniform : new Uniform(name, new float[16]);
    }

    public String describe() {
        return name;
    }

    /** " Name=value ..." for each uniform in declared order, but the matrices the game sets. */
    public String uniformValues() {
        StringBuilder text = new StringBuilder();
        for (Uniform uniform : uniforms.values()) {
            if (!uniform.getName().equals("ProjMat") && !uniform.getName().equals("ModelViewMat")) text.append(' ').append(uniform);
        }
        return text.toString();
    }

    @Override
    public void close() {
    }
}
