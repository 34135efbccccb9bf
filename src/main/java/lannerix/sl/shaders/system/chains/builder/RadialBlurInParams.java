/*
 * Holds the timings, sample count and intensity for the RADIAL_BLUR_IN effect and carries them
 * over the network. STC_CODEC writes the three timings, samples and intensity and decodes
 * effect_area and at_look as 0f and false, while CTS_CODEC appends both fields. create forwards
 * the values to PostChainEffectsRunner.runRadialBlurIn, and the packet methods wrap this record
 * with RADIAL_BLUR_IN.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public record RadialBlurInParams(
        int time_in,
        int time_out,
        int time_hold,
        int samples,
        float intensity,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    public RadialBlurInParams(
            int time_in,
            int time_out,
            int time_hold,
            int samples,
            float intensity) {
        // The defaults 0.0f and false make isInvalidPacket() true, so the interface's send helpers
        // drop an instance built here.
        this(time_in, time_out, time_hold, samples, intensity, 0.0f, false);
    }

    public static final CodecPacket<RadialBlurInParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                // samples is an int and goes through m_130130_ like the timings. The decoder's
                // fourth m_130242_ call reads it back.
                buf.m_130130_(params.samples());
                buf.writeFloat(params.intensity());
            },
            buf -> new RadialBlurInParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readFloat(), 0f, false));

    public static final CodecPacket<RadialBlurInParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.m_130130_(params.samples());
                buf.writeFloat(params.intensity());
                // Written after intensity, so the CTS layout is the STC layout with these two
                // appended.
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new RadialBlurInParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                    buf.readFloat(), buf.readFloat(), buf.readBoolean()));

    @Override
    public IChainEffect create(String id) {
        // Hold goes before out and intensity before samples, both differing from the record's
        // component order.
        return PostChainEffectsRunner.runRadialBlurIn(id, time_in, time_hold, time_out, intensity, samples);
    }


    @Override
    public IChainEffect create() {
        return PostChainEffectsRunner.runRadialBlurIn(null, time_in, time_hold, time_out, intensity, samples);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.RADIAL_BLUR_IN;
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
