/*
 * Defines the common contract for every shader effect parameter record: build a chain effect,
 * report its effect type, and wrap itself in a server-to-client or client-to-server packet. The
 * default send helpers gate both directions on isInvalidPacket, which reads effect_area and
 * at_look. Records that declare components with those names override the defaults through their
 * accessors.
 */
package lannerix.sl.shaders.system.chains.builder;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lannerix.sl.library.annotations.OpaqueMethod;
import lannerix.sl.library.network.registry.SLLibraryNetwork;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public sealed interface IShaderParameters permits
        SharpenParams,
        ColorGradeParams,
        ChromaticAberrationParams,
        RadialBlurInParams,
        RadialBlurOutParams,
        ScreenDistortionParams,
        WaveDistortionParams,
        AdvancedChromaticAberrationParams,
        HueRotationParams,
        ColoredImpactFrameParams,
        PosterizeParams,
        ColorOverlayParams,
        BiColorOverlayParams,
        NoiseOverlayParams,
        ImpactFrameParams,
        ColorWaveDistortionParams,
        PhaseNoiseParams,
        FocusBlurParams,
        CRTScanFilterParams,
        BloomParams,
        GlowParams {

    IChainEffect create(@Nullable String id);

    @OpaqueMethod
    IChainEffect create();

    ShaderEffectList effectType();

    STCShaderPacket toSTCPacket(String id);

    CTSShaderPacket toCTSPacket(String id);

    default float effect_area() {
        return 0.0f;
    }

    default boolean at_look() {
        return false;
    }

    /**
     * True when the area is zero or negative and at_look is off. For example, area 0 with at_look
     * false is dropped, while area 0 with at_look true, or area 4 with at_look false, is sent.
     */
    default boolean isInvalidPacket() {
        return effect_area() <= 0 && !at_look();
    }

    default void sendSTC(@NotNull ServerPlayer player, String id) {
        if (isInvalidPacket())
            return;
        SLLibraryNetwork.sendTo(player, toSTCPacket(id));
    }

    default void sendCTS(@NotNull String id) {
        if (isInvalidPacket())
            return;
        SLLibraryNetwork.sendToServer(toCTSPacket(id));
    }

    default void targetAction(ServerPlayer target) {
    }
}
