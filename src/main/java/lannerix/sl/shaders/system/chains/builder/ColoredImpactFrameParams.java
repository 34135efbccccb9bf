/*
 * Holds the settings of a colored impact frame, with a dark and a light color, and either carries
 * them over the network or turns them into a running effect. Both codecs write the times,
 * intensity, speed, both colors, contrast and the aberration flag in one order. The
 * client-to-server codec adds the targeting pair after them. create hands the values to
 * PostChainEffectsRunner.runImpactFrameColor, and the two packet methods wrap the record with its
 * effect type.
 */
package lannerix.sl.shaders.system.chains.builder;

import org.jetbrains.annotations.Nullable;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

/**
 * Parameters for the colored impact frame effect. effect_area and at_look are the targeting fields, and only
 * the client-to-server encoding carries them.
 */
public record ColoredImpactFrameParams(
        int inTime,
        int holdTime,
        int outTime,
        float intensity,
        float speed,
        RGB colorDark,
        RGB colorLight,
        float contrast,
        boolean useAberration,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    /**
     * Leaves out effect_area and at_look, and the decoder fills them with 0.0f and false. The
     * writer and reader must keep the same field order.
     */
    public static final CodecPacket<ColoredImpactFrameParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                // Unlike the other params records here, the times go out as in, hold, out, which
                // matches both the component order and the runner's order. The decoder reads three
                // values with m_130242_ in that order.
                buf.m_130130_(params.inTime());
                buf.m_130130_(params.holdTime());
                buf.m_130130_(params.outTime());
                buf.writeFloat(params.intensity());
                buf.writeFloat(params.speed());
                // Both colors share one codec and one type, so decoding them in the wrong order
                // would swap dark and light without any error.
                RGBPacket.CODEC_RGB.encode(buf, params.colorDark());
                RGBPacket.CODEC_RGB.encode(buf, params.colorLight());
                buf.writeFloat(params.contrast());
                // The aberration flag is the last field of the STC form.
                buf.writeBoolean(params.useAberration());
            },
            buf -> new ColoredImpactFrameParams(
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.readFloat(),
                        buf.readFloat(),
                        RGBPacket.CODEC_RGB.decode(buf),
                        RGBPacket.CODEC_RGB.decode(buf),
                        buf.readFloat(),
                        buf.readBoolean(),
                        0.0f, false));

    /**
     * Same layout as STC_CODEC, with effect_area and at_look added at the end.
     */
    public static final CodecPacket<ColoredImpactFrameParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                // Mirrors the STC writer line for line, so a change to a shared field must be made
                // in both writers and both readers.
                buf.m_130130_(params.inTime());
                buf.m_130130_(params.holdTime());
                buf.m_130130_(params.outTime());
                buf.writeFloat(params.intensity());
                buf.writeFloat(params.speed());
                RGBPacket.CODEC_RGB.encode(buf, params.colorDark());
                RGBPacket.CODEC_RGB.encode(buf, params.colorLight());
                buf.writeFloat(params.contrast());
                buf.writeBoolean(params.useAberration());
                // The targeting pair goes after useAberration, which keeps the shared prefix
                // identical to the STC form.
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new ColoredImpactFrameParams(
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.readFloat(),
                        buf.readFloat(),
                        RGBPacket.CODEC_RGB.decode(buf),
                        RGBPacket.CODEC_RGB.decode(buf),
                        buf.readFloat(),
                        buf.readBoolean(),
                        buf.readFloat(), buf.readBoolean()));

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.COLORED_IMPACT_FRAME;
    }

    /**
     * effect_area and at_look are not passed on, so they do not change the effect built here.
     */
    @Override
    public IChainEffect create(@Nullable String id) {
        // The times are declared in, hold, out, as in ImpactFrameParams, and reach the runner in that order.
        return PostChainEffectsRunner.runImpactFrameColor(id, inTime, holdTime, outTime, intensity, speed, colorDark, colorLight, contrast, useAberration);
    }

    @Override
    public IChainEffect create() {
        // Same call with a null id. For inTime 4, holdTime 10 and outTime 6, the runner gets 4,
        // 10, 6 unchanged.
        return PostChainEffectsRunner.runImpactFrameColor(null, inTime, holdTime, outTime, intensity, speed, colorDark, colorLight, contrast, useAberration);
    }

    @Override
    public STCShaderPacket toSTCPacket(String id) {
        // The packet holds this record itself along with effectType().
        return new STCShaderPacket(id, effectType(), this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String id) {
        return new CTSShaderPacket(id, effectType(), this);
    }
}
