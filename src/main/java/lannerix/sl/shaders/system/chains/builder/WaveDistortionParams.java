/*
 * Moves wave distortion settings across the network and turns them into a running effect. Each
 * codec writes the three times and then amplitude, frequency and speed as floats. The CTS codec
 * adds effect_area and at_look at the end. Decoders rebuild the record by reading in that same
 * order. The create methods give these values to PostChainEffectsRunner.runWaveDistortion, and the
 * packet methods tag the record with WAVE_DISTORTION.
 */
package lannerix.sl.shaders.system.chains.builder;

import org.jetbrains.annotations.Nullable;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

/**
 * Parameters for the wave distortion effect. effect_area and at_look are the targeting fields, and only
 * the client-to-server encoding carries them.
 */
public record WaveDistortionParams(
        int time_in,
        int time_out,
        int time_hold,
        float amplitude,
        float frequency,
        float speed,
        float effect_area,
        boolean at_look)
        implements IShaderParameters {

    /**
     * Writes six values. The decoder reads six and fills effect_area with 0.0f and at_look with
     * false. Because amplitude, frequency and speed share a type, an order mismatch would not
     * raise an error; it would give wrong values.
     */
    public static final CodecPacket<WaveDistortionParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.amplitude());
                buf.writeFloat(params.frequency());
                buf.writeFloat(params.speed());
            },
            buf -> new WaveDistortionParams(
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.readFloat(),
                        buf.readFloat(),
                        buf.readFloat(),
                        0.0f, false));

    /**
     * Keeps the STC layout and then writes effect_area and at_look. The decoder's last two reads
     * must match them, as a float followed by a boolean.
     */
    public static final CodecPacket<WaveDistortionParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in());
                buf.m_130130_(params.time_out());
                buf.m_130130_(params.time_hold());
                buf.writeFloat(params.amplitude());
                buf.writeFloat(params.frequency());
                buf.writeFloat(params.speed());
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new WaveDistortionParams(
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.m_130242_(),
                        buf.readFloat(),
                        buf.readFloat(),
                        buf.readFloat(),
                        buf.readFloat(), buf.readBoolean()));

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.WAVE_DISTORTION;
    }

    @Override
    public IChainEffect create(@Nullable String id) {
        // The runner's parameters are in, hold, out, so the record's time_hold is passed before
        // time_out.
        return PostChainEffectsRunner.runWaveDistortion(id, time_in, time_hold, time_out, amplitude, frequency, speed);
    }

    @Override
    public IChainEffect create() {
        // Behaves like create(id) with the id set to null.
        return PostChainEffectsRunner.runWaveDistortion(null, time_in, time_hold, time_out, amplitude, frequency, speed);
    }

    @Override
    public STCShaderPacket toSTCPacket(String id) {
        // Both packet methods pair the record with WAVE_DISTORTION from effectType().
        return new STCShaderPacket(id, effectType(), this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String id) {
        return new CTSShaderPacket(id, effectType(), this);
    }
}
