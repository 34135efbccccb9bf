package lannerix.sl.shaders.data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import lannerix.sl.library.util.data.color.RGB;
import lannerix.sl.library.util.data.color.RGBPacket;
import lannerix.sl.shaders.chains.IChainEffect;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.sender.ShaderEffectRunner;

/**
 * Two-tone overlay settings. The time fields are stored as in, out, hold, and both colours are
 * part of the wire format.
 */
public record BiColorOverlayParams(
        int time_in,
        int time_out,
        int time_hold,
        float intensity, float contrast,
        RGB dark_color, RGB light_color,
        float effect_area, boolean at_look )
        implements IShaderParameters {

    /**
     * Read order must match write order: three varints, two floats, then dark and then light
     * colour. Area and look-at are not sent and decode as 0 and false.
     */
    public static final StreamCodec<FriendlyByteBuf, BiColorOverlayParams> STC_CODEC = StreamCodec.of(
            (buf, params) -> {
                buf.writeVarInt    (params.time_in());
                buf.writeVarInt    (params.time_out());
                buf.writeVarInt    (params.time_hold());
                buf.writeFloat     (params.intensity());
                buf.writeFloat     (params.contrast());
                // Swapping these two lines would swap the dark and light colours on the receiving
                // side without any error.
                RGBPacket.CODEC_RGB.encode(buf,params.dark_color());
                RGBPacket.CODEC_RGB.encode(buf,params.light_color());
            },
            buf -> new BiColorOverlayParams(
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readVarInt(),
                    buf.readFloat(),
                    buf.readFloat(),
                    RGBPacket.CODEC_RGB.decode(buf),
                    RGBPacket.CODEC_RGB.decode(buf),
                    0f,false)
    );

    /**
     * The same layout as STC_CODEC, with effect_area and at_look added at the end. The two codecs
     * therefore do not read each other's bytes.
     */
    public static final StreamCodec<FriendlyByteBuf, BiColorOverlayParams> CTS_CODEC = StreamCodec.of(
            (buf, params) -> {
                buf.writeVarInt    (params.time_in()       );
                buf.writeVarInt    (params.time_out()      );
                buf.writeVarInt    (params.time_hold()     );
                buf.writeFloat     (params.intensity()     );
                buf.writeFloat     (params.contrast()      );
                RGBPacket.CODEC_RGB.encode(buf,params.dark_color() );
                RGBPacket.CODEC_RGB.encode(buf,params.light_color());
                // The trailing fields go after both colours, and the reader expects them there.
                buf.writeFloat     (params.effect_area()   );
                buf.writeBoolean   (params.at_look()       );
            },
            buf -> new BiColorOverlayParams(
                    buf.readVarInt    (),
                    buf.readVarInt    (),
                    buf.readVarInt    (),
                    buf.readFloat     (),
                    buf.readFloat     (),
                    RGBPacket.CODEC_RGB.decode(buf),
                    RGBPacket.CODEC_RGB.decode(buf),
                    buf.readFloat     (),
                    buf.readBoolean    ()
            )
    );

    /**
     * Defaults effect_area to 0 and at_look to false.
     */
    public BiColorOverlayParams(int time_in, int time_out, int time_hold,float intensity, float contrast, RGB dark_color, RGB light_color) {
        this(time_in, time_out, time_hold,intensity,contrast,dark_color,light_color, 0f,false);
    }

    @Override
    public IChainEffect create(String shaderID) {
        // The runner takes hold before out, unlike the record's field order.
        return ShaderEffectRunner.runBiColorOverlay(shaderID, time_in, time_hold, time_out, intensity, contrast, dark_color, light_color);
    }

    @Override
    public IChainEffect create() {
        return ShaderEffectRunner.runBiColorOverlay(null, time_in, time_hold, time_out, intensity, contrast, dark_color, light_color);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.BI_COLOR_OVERLAY;
    }

    @Override
    public STCShaderPacket toSTCPacket(String shaderID) {
        return new STCShaderPacket(shaderID, effectType(), this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String shaderID) {
        return new CTSShaderPacket(shaderID, effectType(), this);
    }

}
