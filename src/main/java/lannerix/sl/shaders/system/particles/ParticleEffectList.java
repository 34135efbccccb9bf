/*
 * Enumerates particle shader effects. Each constant pairs a shader resource path with a routine
 * that sets the blend function. buildShaderInstance loads the shader at that path with one fixed
 * vertex format, and startBlend applies the constant's blend setup before drawing. Every constant
 * uses additive SRC_ALPHA with ONE blending except ECLIPSE, which uses the default blend function.
 */
package lannerix.sl.shaders.system.particles;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;

import lannerix.sl.shaders.SLMShaders;

public enum ParticleEffectList {

    /**
     * With SRC_ALPHA and ONE blending, the particle's color times its alpha is added onto what is
     * already drawn, so it can only brighten the background.
     */
    EMBER(ParticleEffectList::SRC_ALPHA, "particles/ember"),
    GLOW_FIRE(ParticleEffectList::SRC_ALPHA, "particles/glow_fire"),
    PRISM(ParticleEffectList::SRC_ALPHA, "particles/prism"),
    RUNE(ParticleEffectList::SRC_ALPHA, "particles/rune"),
    WIND(ParticleEffectList::SRC_ALPHA, "particles/wind"),
    /**
     * ECLIPSE is the only constant with ordinary alpha blending, so it can cover the background
     * rather than just add light to it.
     */
    ECLIPSE(ParticleEffectList::DEFAULT, "particles/eclipse"),
    GLOW_SPHERE(ParticleEffectList::SRC_ALPHA, "particles/glow_sphere"),
    GLOW_LINES(ParticleEffectList::SRC_ALPHA, "particles/glow_lines"),
    BI_GLOW_LINE(ParticleEffectList::SRC_ALPHA, "particles/bi_glow_line"),
    BI_GLOW_OSCILLATING_LINE(ParticleEffectList::SRC_ALPHA, "particles/bi_glow_oscillating_line"),
    LIGHTNING(ParticleEffectList::SRC_ALPHA, "particles/lightning");

    /**
     * Relative shader path, resolved through SLMShaders.IDENTIFIER when the instance is built.
     */
    private final String rl;
    private final Runnable blender;

    ParticleEffectList(Runnable blender, String rl) {
        this.blender = blender;
        this.rl = rl;
    }

    public ShaderInstance buildShaderInstance(ResourceProvider provider) throws IOException {
        // Each call constructs a new ShaderInstance from the resources, so callers should build
        // once per reload and keep the result; a missing or broken resource surfaces as
        // IOException.
        return new ShaderInstance(provider, SLMShaders.IDENTIFIER.location(rl), DefaultVertexFormat.f_85813_);
    }

    /**
     * Only sets the blend function; it does not enable blending itself.
     */
    public void startBlend() {
        blender.run();
    }

    /**
     * For example, source alpha 0.5 with color 1.0 adds 0.5 to the destination channel.
     */
    private static void SRC_ALPHA() {
        RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE);
    }

    private static void DEFAULT() {
        RenderSystem.defaultBlendFunc();
    }
}
