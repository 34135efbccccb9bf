// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.renderer;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.blaze3d.pipeline.RenderTarget;
import com.mojang.blaze3d.shaders.Uniform;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;

import console.ConsoleGame;

/**
 * A post-processing chain: reads the chain JSON, and for each pass the program JSON it names
 * (shaders/program/<name>.json) with its uniforms and their defaults, opening the GLSL files
 * that program names. Processing prints one line per pass instead of drawing.
 */
public class PostChain implements AutoCloseable {
    public final List<PostPass> f_110009_ = new ArrayList<>();
    private final String name;
    private boolean closed;

    public PostChain(TextureManager textures, ResourceManager resources, RenderTarget mainTarget, ResourceLocation location) throws IOException {
        String path = location.m_135815_().replaceFirst("^shaders/post/", "").replaceFirst("\\.json$", "");
        this.name = location.m_135827_() + ":" + path;
        JsonObject json;
        try (InputStream in = resources.open(location)) {
            json = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
        for (JsonElement element : json.getAsJsonArray("passes")) {
            JsonObject pass = element.getAsJsonObject();
            ResourceLocation program = new ResourceLocation(pass.get("name").getAsString());
            var uniforms = ShaderInstance.readProgram(resources,
                    new ResourceLocation(program.m_135827_(), "shaders/program/" + program.m_135815_() + ".json"), "shaders/program/");
            EffectInstance effect = new EffectInstance(program.toString(), uniforms);
            if (pass.has("uniforms")) {
                for (JsonElement u : pass.getAsJsonArray("uniforms")) {
                    Uniform uniform = effect.m_108952_(u.getAsJsonObject().get("name").getAsString());
                    if (uniform == null) throw new IOException("Uniform " + u + " is not declared by " + program);
                    var values = u.getAsJsonObject().getAsJsonArray("values");
                    for (int i = 0; i < values.size(); i++) uniform.values()[i] = values.get(i).getAsFloat();
                }
            }
            f_110009_.add(new PostPass(effect));
        }
    }

    /** Resizes the chain's targets; each pass's OutSize follows. */
    public void m_110025_(int width, int height) {
        for (PostPass pass : f_110009_) {
            Uniform outSize = pass.m_110074_().m_108952_("OutSize");
            if (outSize != null) outSize.m_7971_(width, height);
        }
    }

    /** Runs every pass over the main target. */
    public void m_110023_(float partialTick) {
        if (closed) throw new IllegalStateException("Post chain " + name + " is closed");
        for (PostPass pass : f_110009_) {
            StringBuilder line = new StringBuilder("post " + name + " " + pass.m_110074_().getName());
            for (Uniform uniform : pass.m_110074_().uniforms().values()) line.append(' ').append(uniform);
            ConsoleGame.print(line.toString());
        }
    }

    @Override
    public void close() {
        closed = true;
    }
}
