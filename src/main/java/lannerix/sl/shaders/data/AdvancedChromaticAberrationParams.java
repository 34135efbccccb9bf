package lannerix.sl.shaders.data;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

import lannerix.sl.shaders.chains.IChainEffect;
import lannerix.sl.shaders.chains.ShaderEffectList;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.sender.ShaderEffectRunner;

/**
 * The record keeps time in the order in, out, hold. The runner takes in, hold, out, so create
 * reorders them.
 */
public record AdvancedChromaticAberrationParams(
        int time_in, int time_out, int time_hold,
        float intensity, float radius,
        float effect_area, boolean at_look
) implements IShaderParameters {

    /**
     * This writes three varints and then two floats. effect_area and at_look are not sent, and
     * decoding fills them with 0 and false.
     */
    public static final StreamCodec<FriendlyByteBuf, AdvancedChromaticAberrationParams> STC_CODEC = StreamCodec.of(
            (buf, params) -> {
                // Varints keep small non-negative durations to one or two bytes, but a negative
                // value always takes five.
                buf.writeVarInt(params.time_in()); buf.writeVarInt(params.time_out()); buf.writeVarInt(params.time_hold());
                buf.writeFloat(params.intensity()); buf.writeFloat(params.radius());
            },
            buf -> new AdvancedChromaticAberrationParams(buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readFloat(), buf.readFloat(), 0f, false)
    );

    /**
     * This writes the same bytes as STC_CODEC, so effect_area and at_look do not travel in this
     * direction either.
     */
    public static final StreamCodec<FriendlyByteBuf, AdvancedChromaticAberrationParams> CTS_CODEC = StreamCodec.of(
            (buf, params) -> {
                buf.writeVarInt(params.time_in()); buf.writeVarInt(params.time_out()); buf.writeVarInt(params.time_hold());
                buf.writeFloat(params.intensity()); buf.writeFloat(params.radius());
            },
            buf -> new AdvancedChromaticAberrationParams(buf.readVarInt(), buf.readVarInt(), buf.readVarInt(), buf.readFloat(), buf.readFloat())
    );

    /**
     * Defaults effect_area to 0 and at_look to false.
     */
    public AdvancedChromaticAberrationParams(int time_in, int time_out, int time_hold, float intensity, float radius) {
        this(time_in, time_out, time_hold, intensity, radius, 0f, false);
    }

    /**
     * Passing a null ID lets the runner choose one.
     */
    @Override public IChainEffect create(String shaderID) { return ShaderEffectRunner.runAdvancedChromaticAberration(shaderID, time_in, time_hold, time_out, intensity, radius); }
    @Override public IChainEffect create() { return ShaderEffectRunner.runAdvancedChromaticAberration(null, time_in, time_hold, time_out, intensity, radius); }
    @Override public ShaderEffectList effectType() { return ShaderEffectList.ADVANCED_CHROMATIC_ABERRATION; }
    @Override public STCShaderPacket toSTCPacket(String shaderID) { return new STCShaderPacket(shaderID, effectType(), this); }
    @Override public CTSShaderPacket toCTSPacket(String shaderID) { return new CTSShaderPacket(shaderID, effectType(), this); }
}
