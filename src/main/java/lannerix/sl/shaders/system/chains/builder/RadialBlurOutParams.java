/*
 * Holds the timings, sample count and intensity for the RADIAL_BLUR_OUT effect and carries them
 * over the network. Its field layout and codecs mirror the RADIAL_BLUR_IN record. STC_CODEC
 * decodes effect_area and at_look as 0f and false, while CTS_CODEC writes and reads both. create
 * forwards the values to PostChainEffectsRunner.runRadialBlurOut, and the packet methods tag this
 * record with RADIAL_BLUR_OUT.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public record RadialBlurOutParams(
        int time_in,
        int time_out,
        int time_hold,
        int samples,
        float intensity,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    public RadialBlurOutParams(
            int time_in,
            int time_out,
            int time_hold,
            int samples,
            float intensity) {
        // An instance from this constructor has area 0.0f and at_look false, so isInvalidPacket()
        // is true and neither sendSTC nor sendCTS sends it.
        this(time_in, time_out, time_hold, samples, intensity, 0.0f, false);
    }

    public static final CodecPacket<RadialBlurOutParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                // The fourth int is samples. The decoder picks it up with its fourth m_130242_
                // call, relying on left-to-right argument evaluation.
                buf.m_130130_(params.samples());
                buf.writeFloat(params.intensity());
            },
            buf -> new RadialBlurOutParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readFloat(), 0f, false));

    public static final CodecPacket<RadialBlurOutParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.m_130130_(params.samples());
                buf.writeFloat(params.intensity());
                // These two follow intensity, so a CTS payload equals the STC payload plus these
                // two fields.
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new RadialBlurOutParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                    buf.readFloat(), buf.readFloat(), buf.readBoolean()));

    @Override
    public IChainEffect create(String id) {
        // The runner expects hold before out and intensity before samples, so the arguments are
        // reordered from the record's components.
        return PostChainEffectsRunner.runRadialBlurOut(id, time_in, time_hold, time_out, intensity, samples);
    }


    @Override
    public IChainEffect create() {
        return PostChainEffectsRunner.runRadialBlurOut(null, time_in, time_hold, time_out, intensity, samples);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.RADIAL_BLUR_OUT;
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
