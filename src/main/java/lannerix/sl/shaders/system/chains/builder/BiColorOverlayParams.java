/*
 * Holds the settings for a two-colour overlay: timing, intensity, contrast, a dark and a light
 * colour, plus effect_area and at_look. create hands everything except the last two to
 * PostChainEffectsRunner.runBiColorOverlay. The two codecs share one leading layout. STC_CODEC
 * stops after the colours, while CTS_CODEC appends effect_area and at_look, so each codec's reader
 * must match its own writer and not the other's.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;

public record BiColorOverlayParams(
        int time_in,
        int time_out,
        int time_hold,
        float intensity, float contrast,
        RGB dark_color, RGB light_color,
        float effect_area, boolean at_look )
        implements IShaderParameters {

    /**
     * Decoding fills effect_area with 0 and at_look with false, because neither is written.
     */
    public static final CodecPacket<BiColorOverlayParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_    (params.time_in());
                buf.m_130130_    (params.time_out());
                buf.m_130130_    (params.time_hold());
                buf.writeFloat     (params.intensity());
                buf.writeFloat     (params.contrast());
                // Dark is encoded before light, and the decoder's left-to-right arguments read
                // them back in that order, so swapping either pair would swap the colours.
                RGBPacket.CODEC_RGB.encode(buf,params.dark_color());
                RGBPacket.CODEC_RGB.encode(buf,params.light_color());
            },
            buf -> new BiColorOverlayParams(
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readFloat(),
                    RGBPacket.CODEC_RGB.decode(buf),
                    RGBPacket.CODEC_RGB.decode(buf),
                    0f,false)
    );

    /**
     * The same layout as STC_CODEC up to the colours, then effect_area and at_look in that order.
     */
    public static final CodecPacket<BiColorOverlayParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_    (params.time_in()       );
                buf.m_130130_    (params.time_out()      );
                buf.m_130130_    (params.time_hold()     );
                buf.writeFloat     (params.intensity()     );
                buf.writeFloat     (params.contrast()      );
                RGBPacket.CODEC_RGB.encode(buf,params.dark_color() );
                RGBPacket.CODEC_RGB.encode(buf,params.light_color());
                // The trailing fields come after both colours, so the reader consumes the RGB data
                // first and then the float and the boolean.
                buf.writeFloat     (params.effect_area()   );
                buf.writeBoolean   (params.at_look()       );
            },
            buf -> new BiColorOverlayParams(
                    buf.m_130242_    (),
                    buf.m_130242_    (),
                    buf.m_130242_    (),
                    buf.readFloat     (),
                    buf.readFloat     (),
                    RGBPacket.CODEC_RGB.decode(buf),
                    RGBPacket.CODEC_RGB.decode(buf),
                    buf.readFloat     (),
                    buf.readBoolean    ()
            )
    );

    /**
     * Uses the same defaults as the STC decoder: 0 and false.
     */
    public BiColorOverlayParams(int time_in, int time_out, int time_hold,float intensity, float contrast, RGB dark_color, RGB light_color) {
        this(time_in, time_out, time_hold,intensity,contrast,dark_color,light_color, 0f,false);
    }

    @Override
    public IChainEffect create(String shaderID) {
        // Times are passed as in, hold, out, which differs from the record's in, out, hold order.
        return PostChainEffectsRunner.runBiColorOverlay(shaderID, time_in, time_hold, time_out, intensity, contrast, dark_color, light_color);
    }

    @Override
    public IChainEffect create() {
        // As above, but with a null shader ID.
        return PostChainEffectsRunner.runBiColorOverlay(null, time_in, time_hold, time_out, intensity, contrast, dark_color, light_color);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.BI_COLOR_OVERLAY;
    }

    @Override
    public STCShaderPacket toSTCPacket(String shaderID) {
        // Both packet kinds carry this record, its effect type and the given ID.
        return new STCShaderPacket(shaderID, effectType(), this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String shaderID) {
        return new CTSShaderPacket(shaderID, effectType(), this);
    }

}
