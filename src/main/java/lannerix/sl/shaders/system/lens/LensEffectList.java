/*
 * Lists the lens post-processing effects, each tied to a shader path under the lens folder, and
 * builds a ShaderInstance for any one of them on demand from a resource provider, resolving the
 * path through SLMShaders.IDENTIFIER.
 */
package lannerix.sl.shaders.system.lens;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import java.io.IOException;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.server.packs.resources.ResourceProvider;

import lannerix.sl.shaders.SLMShaders;

public enum LensEffectList {
    DISTORTION("lens/lens_distortion"),
    WAVE_DISTORTION("lens/lens_wave_distortion"),
    PHASE_NOISE("lens/lens_phase_noise"),
    COLOR_WAVE_DISTORTION("lens/lens_color_wave_distortion"),
    HUE_ROTATION("lens/lens_hue_rotation"),
    COLOR_GRADE("lens/lens_color_grade"),
    CHROMATIC_ABERRATION("lens/lens_chromatic_aberration"),
    ADVANCED_CHROMATIC_ABERRATION("lens/lens_advanced_chromatic_aberration"),
    POSTERIZE("lens/lens_posterize"),
    SHARPEN("lens/lens_sharpen"),
    SHINING("lens/lens_shining");

    /**
     * Relative shader path, which SLMShaders.IDENTIFIER.location turns into the full resource
     * location when a shader is built.
     */
    private final String rl;

    LensEffectList(String rl) {
        this.rl = rl;
    }

    /**
     * Constructs a new ShaderInstance on every call rather than caching one, and any resource
     * loading failure surfaces to the caller as IOException.
     */
    public ShaderInstance buildShaderInstance(ResourceProvider provider) throws IOException {
        return new ShaderInstance(provider, SLMShaders.IDENTIFIER.location(rl), DefaultVertexFormat.f_85813_);
    }
}
