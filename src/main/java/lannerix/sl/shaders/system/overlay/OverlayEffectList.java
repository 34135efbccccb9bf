/*
 * Lists the overlay effects, pairing each with the path of its shader and the codec that carries
 * its parameters to clients. A constant builds its ShaderInstance from a resource provider and
 * serves its parameters codec through codecSTC. OVERLAY_LIST offers the constant names as
 * suggestions for command arguments.
 */
package lannerix.sl.shaders.system.overlay;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceProvider;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.overlay.builder.IOverlayParameters;
import lannerix.sl.shaders.system.overlay.builder.OverlayVignetteParams;

public enum OverlayEffectList {
    VIGNETTE("overlays/vignette",                OverlayVignetteParams.STC_CODEC)
    ;

    private final String rl;
    private final CodecPacket<? extends IOverlayParameters> codecSTC;

    /**
     * Shared mask texture, which VignetteOverlayEffect binds to texture unit 0 before drawing.
     */
    public static final ResourceLocation MASK = SLMShaders.IDENTIFIER.location("textures/overlay/mask.png");

    OverlayEffectList(String rl, CodecPacket<? extends IOverlayParameters> codecSTC) {
        this.rl = rl;
        this.codecSTC = codecSTC;
    }

    /**
     * The unchecked cast lets callers hold every constant's codec under one type; it matches only
     * the parameter record of that constant, as OverlayVignetteParams for VIGNETTE.
     */
    @SuppressWarnings("unchecked")
    public CodecPacket<IOverlayParameters> codecSTC() {
        return (CodecPacket<IOverlayParameters>) codecSTC;
    }

    public ShaderInstance buildShaderInstance(ResourceProvider provider) throws IOException {
        // Resolves rl under the mod's namespace, such as overlays/vignette for VIGNETTE, with one
        // fixed vertex format; an IOException from loading is passed on to the caller.
        return new ShaderInstance(provider, SLMShaders.IDENTIFIER.location(rl), DefaultVertexFormat.f_85813_);
    }

    /**
     * Names are upper-cased with the root locale, so the suggestions do not depend on the system
     * language.
     */
    public static final SuggestionProvider<CommandSourceStack> OVERLAY_LIST = (context, builder) -> SharedSuggestionProvider.m_82970_(
            Arrays.stream(values())
                    .map(type -> type.toString().toUpperCase(Locale.ROOT))
                    .toList(),
            builder
    );
}
