/*
 * Holds the timings, levels value and intensity of a posterize effect and carries them over the
 * network. STC_CODEC writes the three timings and two floats and decodes effect_area and at_look
 * as 0.0f and false, while CTS_CODEC appends both fields after intensity. create forwards the
 * values to PostChainEffectsRunner, and the packet methods wrap this record with POSTERIZE.
 */
package lannerix.sl.shaders.system.chains.builder;

import org.jetbrains.annotations.Nullable;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public record PosterizeParams(
        int time_in,
        int time_out,
        int time_hold,
        float levels,
        float intensity,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    /**
     * With effect_area 0.0f and at_look false, isInvalidPacket() returns true, so sendSTC and
     * sendCTS skip an instance built by this constructor.
     */
    public PosterizeParams(int time_in, int time_out, int time_hold, float levels, float intensity) {
        this(time_in, time_out, time_hold, levels, intensity, 0.0f, false);
    }

    public static final CodecPacket<PosterizeParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                // Each write has a matching read at the same position in the decoder. levels is
                // written before intensity and read first.
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.levels());
                buf.writeFloat(params.intensity());
            },
            buf -> new PosterizeParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                    buf.readFloat(), buf.readFloat(), 0.0f, false));

    public static final CodecPacket<PosterizeParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.levels());
                buf.writeFloat(params.intensity());
                // A value decoded by STC_CODEC gets 0.0f and false for these two instead, so it
                // would be dropped if passed to sendCTS.
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new PosterizeParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                    buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean()));

    @Override
    public IChainEffect create(@Nullable String id) {
        // Hold precedes out in the runner call, reversing the record's last two timing fields.
        return PostChainEffectsRunner.runPosterize(id, time_in, time_hold, time_out, levels, intensity);
    }

    @Override
    public IChainEffect create() {
        return PostChainEffectsRunner.runPosterize(null, time_in, time_hold, time_out, levels, intensity);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.POSTERIZE;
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
