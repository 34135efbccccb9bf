/*
 * Holds the in, out and hold timings and the intensity of a phase noise effect and carries them
 * over the network. STC_CODEC writes those four values and decodes effect_area and at_look as 0.0f
 * and false, while CTS_CODEC also writes both. create passes the values to PostChainEffectsRunner,
 * and the packet methods wrap this record with PHASE_NOISE for the interface's send helpers.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public record PhaseNoiseParams(
        int time_in,
        int time_out,
        int time_hold,
        float intensity,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    /**
     * Builds with area 0.0f and at_look false, a combination isInvalidPacket() treats as invalid,
     * so the default helpers never send such an instance.
     */
    public PhaseNoiseParams(int time_in, int time_out, int time_hold, float intensity) {
        this(time_in, time_out, time_hold, intensity, 0.0f, false);
    }

    public static final CodecPacket<PhaseNoiseParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                // Decoding relies on left-to-right argument evaluation, so the reads must stay in
                // this write order.
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.intensity());
            },
            buf -> new PhaseNoiseParams(
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    0.0f, false));

    public static final CodecPacket<PhaseNoiseParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.intensity());
                // Appended after intensity, so both codecs share the same leading layout.
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new PhaseNoiseParams(
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readFloat(), buf.readBoolean()));

    @Override
    public IChainEffect create(String id) {
        // Passes hold before out, unlike the record's time_in, time_out, time_hold order.
        return PostChainEffectsRunner.runPhaseNoise(id, time_in, time_hold, time_out, intensity);
    }

    @Override
    public IChainEffect create() {
        return PostChainEffectsRunner.runPhaseNoise(null, time_in, time_hold, time_out, intensity);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.PHASE_NOISE;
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
