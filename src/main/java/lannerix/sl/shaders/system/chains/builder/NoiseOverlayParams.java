/*
 * Holds the hold time, scale, intensity and colour of a noise overlay effect and carries them over
 * the network. The colour travels through RGBPacket.CODEC_RGB inside both codecs. STC_CODEC stops
 * after the colour and decodes effect_area and at_look as 0.0f and false, while CTS_CODEC appends
 * both fields. create forwards the values to PostChainEffectsRunner, and the packet methods tag
 * this record with NOISE_OVERLAY.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public record NoiseOverlayParams(
        int time_hold,
        float scale,
        float intensity,
        RGB color,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    public NoiseOverlayParams(
            int time_hold,
            float scale,
            float intensity,
            RGB color) {
        // Defaults the area to 0.0f and at_look to false, so isInvalidPacket() reports true for an
        // instance made here, and sendSTC and sendCTS return without sending.
        this(time_hold, scale, intensity, color, 0.0f, false);
    }

    public static final CodecPacket<NoiseOverlayParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.scale());
                buf.writeFloat(params.intensity());
                // The colour is encoded after the two floats, and the decoder reads it in the same
                // slot before filling the remaining fields.
                RGBPacket.CODEC_RGB.encode(buf, params.color());
            },
            buf -> new NoiseOverlayParams(
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readFloat(),
                    RGBPacket.CODEC_RGB.decode(buf),
                    0.0f,
                    false));

    public static final CodecPacket<NoiseOverlayParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.scale());
                buf.writeFloat(params.intensity());
                RGBPacket.CODEC_RGB.encode(buf, params.color());
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new NoiseOverlayParams(
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readFloat(),
                    RGBPacket.CODEC_RGB.decode(buf),
                    buf.readFloat(),
                    buf.readBoolean()));

    @Override
    public IChainEffect create(String id) {
        // Intensity is passed before scale, the reverse of the record order. There is no in or out
        // time, only time_hold.
        return PostChainEffectsRunner.runNoiseOverlay(id, time_hold, intensity, scale, color);
    }

    @Override
    public IChainEffect create() {
        return PostChainEffectsRunner.runNoiseOverlay(null, time_hold, intensity, scale, color);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.NOISE_OVERLAY;
    }

    @Override
    public STCShaderPacket toSTCPacket(String id) {
        return new STCShaderPacket(id, effectType(), this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String id) {
        return new CTSShaderPacket(id, effectType(), this);
    }
}
