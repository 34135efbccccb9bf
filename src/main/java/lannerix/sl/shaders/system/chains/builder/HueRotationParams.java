/*
 * Holds the timings, base hue and speed of a hue rotation effect and carries them over the
 * network. STC_CODEC writes only those five values and decodes effect_area and at_look as 0.0f and
 * false, while CTS_CODEC writes all seven fields. create hands the values to
 * PostChainEffectsRunner, and the packet methods wrap this record with HUE_ROTATION so the
 * interface's send helpers can dispatch it.
 */
package lannerix.sl.shaders.system.chains.builder;

import org.jetbrains.annotations.Nullable;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public record HueRotationParams(
        int time_in,
        int time_out,
        int time_hold,
        float base_hue,
        float speed,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    /**
     * Leaves effect_area at 0.0f and at_look false, so isInvalidPacket() is true and sendSTC and
     * sendCTS drop an instance built here.
     */
    public HueRotationParams(int time_in, int time_out, int time_hold, float base_hue, float speed) {
        this(time_in, time_out, time_hold, base_hue, speed, 0.0f, false);
    }

    public static final CodecPacket<HueRotationParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                // The decoder reads back in this exact order. Java evaluates constructor arguments
                // left to right, so the three m_130242_ calls fill time_in, time_out and time_hold
                // in turn.
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.base_hue());
                buf.writeFloat(params.speed());
            },
            buf -> new HueRotationParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readFloat(), buf.readFloat(),
                    0.0f, false));

    public static final CodecPacket<HueRotationParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.base_hue());
                buf.writeFloat(params.speed());
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new HueRotationParams(
                    buf.m_130242_(), buf.m_130242_(), buf.m_130242_(),
                    buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean()));

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.HUE_ROTATION;
    }

    @Override
    public IChainEffect create(@Nullable String id) {
        // The runner takes hold before out, so time_hold and time_out swap places against the
        // record order.
        return PostChainEffectsRunner.runHueRotation(id, time_in, time_hold, time_out, base_hue, speed);
    }

    @Override
    public IChainEffect create() {
        return PostChainEffectsRunner.runHueRotation(null, time_in, time_hold, time_out, base_hue, speed);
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
