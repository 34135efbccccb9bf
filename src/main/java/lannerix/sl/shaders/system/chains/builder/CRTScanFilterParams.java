/*
 * Holds the settings for a CRT scan-line filter: timing, line width, dark factor and distortion,
 * plus effect_area and at_look. The two codecs share the first six fields. STC_CODEC stops there
 * and decodes the last two as 0 and false, while CTS_CODEC writes and reads them. create hands
 * only the timing and the three filter values to PostChainEffectsRunner.runCRTFilter.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;

import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;

public record CRTScanFilterParams(int time_in,
                                  int time_out,
                                  int time_hold,

                                  float line_width, float dark_factor,
                                  float distortion,

                                  float effect_area, boolean at_look)
        implements IShaderParameters {

    /**
     * Writes six fields; the decoder supplies 0 and false for effect_area and at_look.
     */
    public static final CodecPacket<CRTScanFilterParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());

                // The three floats are read back in this order, line_width, dark_factor,
                // distortion, through left-to-right argument evaluation.
                buf.writeFloat(params.line_width());
                buf.writeFloat(params.dark_factor());
                buf.writeFloat(params.distortion());

            },
            buf -> new CRTScanFilterParams(
                    buf.m_130242_    (),
                    buf.m_130242_    (),
                    buf.m_130242_    (),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat(),
                    0f,false)
    );

    /**
     * The same first six fields as STC_CODEC, followed by effect_area and at_look.
     */
    public static final CodecPacket<CRTScanFilterParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_    (params.time_in     ());
                buf.m_130130_    (params.time_out    ());
                buf.m_130130_    (params.time_hold   ());

                buf.writeFloat(params.line_width());
                buf.writeFloat(params.dark_factor());
                buf.writeFloat(params.distortion());

                // A writer and reader from different codecs would misalign here, since only this
                // codec has these two trailing fields.
                buf.writeFloat     (params.effect_area ());
                buf.writeBoolean   (params.at_look     ());
            },
            buf -> new CRTScanFilterParams(
                    buf.m_130242_    (),
                    buf.m_130242_    (),
                    buf.m_130242_    (),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat     (),
                    buf.readBoolean    ()
            )
    );

    /**
     * Fills effect_area with 0 and at_look with false.
     */
    public CRTScanFilterParams(int time_in, int time_out,int time_hold,float line_width, float dark_factor, float distortion)  {
        this(time_in, time_out, time_hold,line_width,dark_factor,distortion, 0f,false);
    }

    @Override
    public IChainEffect create(String s) {
        // Times are reordered to in, hold, out for the runner; effect_area and at_look are not
        // passed.
        return PostChainEffectsRunner.runCRTFilter(s, time_in, time_hold, time_out, line_width, dark_factor, distortion);
    }

    @Override
    public IChainEffect create() {
        // As above, with a null shader ID.
        return PostChainEffectsRunner.runCRTFilter(null, time_in, time_hold, time_out, line_width, dark_factor, distortion);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.CRT_FILTER;
    }

    @Override
    public STCShaderPacket toSTCPacket(String s) {
        // Wraps this record, the given ID and CRT_FILTER in the outgoing packet.
        return new STCShaderPacket(s,effectType(),this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String shaderID) { return new CTSShaderPacket(shaderID, effectType(), this); }

}
