/*
 * Holds the settings for an advanced chromatic aberration effect and turns them into a running
 * effect through PostChainEffectsRunner. STC_CODEC carries only the timing, intensity and radius,
 * while CTS_CODEC also carries effect_area and at_look. Packets of either kind wrap this record
 * together with its effect type and a shader ID.
 */
package lannerix.sl.shaders.system.chains.builder;

import lannerix.sl.library.util.data.codec.CodecPacket;

import lannerix.sl.shaders.system.chains.effects.IChainEffect;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;

public record AdvancedChromaticAberrationParams(
        int time_in, int time_out, int time_hold,
        float intensity, float radius,
        float effect_area, boolean at_look
) implements IShaderParameters {

    /**
     * effect_area and at_look are not written, so a record decoded here always has 0 and false for
     * them.
     */
    public static final CodecPacket<AdvancedChromaticAberrationParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                // The decoder must read in this same order; Java evaluates constructor arguments
                // left to right, so the three m_130242_ reads fill time_in, time_out and
                // time_hold.
                buf.m_130130_(params.time_in()); buf.m_130130_(params.time_out()); buf.m_130130_(params.time_hold());
                buf.writeFloat(params.intensity()); buf.writeFloat(params.radius());
            },
            buf -> new AdvancedChromaticAberrationParams(buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readFloat(), buf.readFloat(), 0f, false)
    );

    /**
     * The STC layout with effect_area and at_look added at the end.
     */
    public static final CodecPacket<AdvancedChromaticAberrationParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.time_in()); buf.m_130130_(params.time_out()); buf.m_130130_(params.time_hold());
                buf.writeFloat(params.intensity()); buf.writeFloat(params.radius());
                buf.writeFloat(params.effect_area()); buf.writeBoolean(params.at_look());
            },
            buf -> new AdvancedChromaticAberrationParams(buf.m_130242_(), buf.m_130242_(), buf.m_130242_(), buf.readFloat(), buf.readFloat(), buf.readFloat(), buf.readBoolean())
    );

    /**
     * Uses the same defaults as the STC decoder: 0 for effect_area and false for at_look.
     */
    public AdvancedChromaticAberrationParams(int time_in, int time_out, int time_hold, float intensity, float radius) {
        this(time_in, time_out, time_hold, intensity, radius, 0f, false);
    }

    /**
     * Times are passed as in, hold, out rather than in the record's in, out, hold order;
     * effect_area and at_look are not forwarded.
     */
    @Override public IChainEffect create(String shaderID) { return PostChainEffectsRunner.runAdvancedChromaticAberration(shaderID, time_in, time_hold, time_out, intensity, radius); }
    /**
     * Same call with a null shader ID.
     */
    @Override public IChainEffect create() { return PostChainEffectsRunner.runAdvancedChromaticAberration(null, time_in, time_hold, time_out, intensity, radius); }
    @Override public ShaderEffectList effectType() { return ShaderEffectList.ADVANCED_CHROMATIC_ABERRATION; }
    /**
     * Each packet builder pairs this record with its effect type and the given ID.
     */
    @Override public STCShaderPacket toSTCPacket(String shaderID) { return new STCShaderPacket(shaderID, effectType(), this); }
    @Override public CTSShaderPacket toCTSPacket(String shaderID) { return new CTSShaderPacket(shaderID, effectType(), this); }
}
