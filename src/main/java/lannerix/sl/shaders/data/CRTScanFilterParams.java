package lannerix.sl.shaders.data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import lannerix.sl.shaders.chains.IChainEffect;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.sender.ShaderEffectRunner;

/**
 * CRT scan-line settings. The time fields are stored as in, out, hold.
 */
public record CRTScanFilterParams(int time_in,
                                  int time_out,
                                  int time_hold,

                                  float line_width, float dark_factor,
                                  float distortion,

                                  float effect_area, boolean at_look)
        implements IShaderParameters {

    /**
     * Three varints, then line width, dark factor and distortion. effect_area and at_look are not
     * sent and come back as 0 and false.
     */
    public static final StreamCodec<FriendlyByteBuf, CRTScanFilterParams> STC_CODEC = StreamCodec.of(
            (buf, params) -> {
                buf.writeVarInt(params.time_in());
                buf.writeVarInt(params.time_out());
                buf.writeVarInt(params.time_hold());

                buf.writeFloat(params.line_width());
                buf.writeFloat(params.dark_factor());
                buf.writeFloat(params.distortion());

            },
            buf -> new CRTScanFilterParams(
                    buf.readVarInt    (),
                    buf.readVarInt    (),
                    buf.readVarInt    (),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat(),
                    0f,false)
    );

    /**
     * The same prefix as STC_CODEC, then effect_area and at_look. Reading STC bytes with this
     * codec would run past the end.
     */
    public static final StreamCodec<FriendlyByteBuf, CRTScanFilterParams> CTS_CODEC = StreamCodec.of(
            (buf, params) -> {
                buf.writeVarInt    (params.time_in     ());
                buf.writeVarInt    (params.time_out    ());
                buf.writeVarInt    (params.time_hold   ());

                buf.writeFloat(params.line_width());
                buf.writeFloat(params.dark_factor());
                buf.writeFloat(params.distortion());

                // These are written last and must be read last.
                buf.writeFloat     (params.effect_area ());
                buf.writeBoolean   (params.at_look     ());
            },
            buf -> new CRTScanFilterParams(
                    buf.readVarInt    (),
                    buf.readVarInt    (),
                    buf.readVarInt    (),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readFloat     (),
                    buf.readBoolean    ()
            )
    );

    /**
     * Defaults effect_area to 0 and at_look to false.
     */
    public CRTScanFilterParams(int time_in, int time_out,int time_hold,float line_width, float dark_factor, float distortion)  {
        this(time_in, time_out, time_hold,line_width,dark_factor,distortion, 0f,false);
    }

    @Override
    public IChainEffect create(String s) {
        // The runner takes in, hold, out, which is why hold comes before out here.
        return ShaderEffectRunner.runCRTFilter(s, time_in, time_hold, time_out, line_width, dark_factor, distortion);
    }

    @Override
    public IChainEffect create() {
        return ShaderEffectRunner.runCRTFilter(null, time_in, time_hold, time_out, line_width, dark_factor, distortion);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.CRT_FILTER;
    }

    @Override
    public STCShaderPacket toSTCPacket(String s) {
        return new STCShaderPacket(s,effectType(),this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String shaderID) { return new CTSShaderPacket(shaderID, effectType(), this); }

}
