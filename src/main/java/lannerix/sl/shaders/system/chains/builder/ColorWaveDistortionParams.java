/*
 * Holds the settings of a color wave distortion, and either moves them between sides or turns them
 * into a running effect. Both codecs write the times, wave settings and color in one field layout.
 * The client-to-server codec adds the targeting pair at the end. create passes the values to
 * PostChainEffectsRunner.runColorWaveDistortion, and toSTCPacket and toCTSPacket wrap the record
 * with its effect type in a packet.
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
 * Parameters for the color wave distortion effect. effect_area and at_look are the targeting fields, and only
 * the client-to-server encoding carries them.
 */
public record ColorWaveDistortionParams(
        int time_in,
        int time_out,
        int time_hold,
        float amplitude,
        float frequency,
        float speed,
        RGB color,
        float color_strength,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    /**
     * Leaves out effect_area and at_look, and the decoder fills them with 0.0f and false. The
     * writer and reader must keep the same field order.
     */
    public static final CodecPacket<ColorWaveDistortionParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                // The three times are written in component order (in, out, hold), and the decoder
                // reads them back with m_130242_ in the same order. Moving one line on either side
                // would swap two durations without any error.
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.amplitude());
                buf.writeFloat(params.frequency());
                buf.writeFloat(params.speed());
                // The color goes through RGBPacket.CODEC_RGB, and its decode call must stay
                // between the speed read and the color_strength read.
                RGBPacket.CODEC_RGB.encode(buf, params.color());
                buf.writeFloat(params.color_strength());
            },
            buf -> new ColorWaveDistortionParams(
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.readFloat(),
                        buf.readFloat(),
                        buf.readFloat(),
                        RGBPacket.CODEC_RGB.decode(buf),
                        buf.readFloat(),
                        0.0f, false));

    /**
     * Same layout as STC_CODEC, with effect_area and at_look added at the end.
     */
    public static final CodecPacket<ColorWaveDistortionParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                // Repeats the STC writer line for line, so a change to a shared field has to be
                // made in both writers and both readers.
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.amplitude());
                buf.writeFloat(params.frequency());
                buf.writeFloat(params.speed());
                RGBPacket.CODEC_RGB.encode(buf, params.color());
                buf.writeFloat(params.color_strength());
                // The targeting pair comes last, which keeps the shared prefix identical to the
                // STC form.
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new ColorWaveDistortionParams(
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.readFloat(),
                        buf.readFloat(),
                        buf.readFloat(),
                        RGBPacket.CODEC_RGB.decode(buf),
                        buf.readFloat(),
                        buf.readFloat(), buf.readBoolean()));

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.COLOR_WAVE_DISTORTION;
    }

    /**
     * effect_area and at_look are not passed to the runner, so they play no part in the effect
     * built here.
     */
    @Override
    public IChainEffect create(@Nullable String id) {
        // The runner takes hold before out, the reverse of the record's component order.
        return PostChainEffectsRunner.runColorWaveDistortion(id, time_in, time_hold, time_out, amplitude, frequency, speed, color_strength, color);
    }

    @Override
    public IChainEffect create() {
        // Same call with a null id. For time_in 10, time_out 20 and time_hold 5, the runner gets
        // 10, 5, 20.
        return PostChainEffectsRunner.runColorWaveDistortion(null, time_in, time_hold, time_out, amplitude, frequency, speed, color_strength, color);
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
