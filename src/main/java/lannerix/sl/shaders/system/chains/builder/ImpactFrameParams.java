/*
 * Holds the timings, intensity, speed and aberration flag of an impact frame effect and carries
 * them over the network. STC_CODEC writes those six values and decodes effect_area and at_look as
 * 0.0f and false, while CTS_CODEC adds both fields. create passes the values to
 * PostChainEffectsRunner in record order, and the packet methods tag this record with
 * IMPACT_FRAME. targetAction also applies a mob effect to a server player, with a duration derived
 * from the three timings.
 */
package lannerix.sl.shaders.system.chains.builder;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

import lannerix.sl.library.util.data.codec.CodecPacket;
import lannerix.sl.shaders.api.PostChainEffectsRunner;
import lannerix.sl.shaders.helper.chain.ShaderSenderHelper;
import lannerix.sl.shaders.network.CTSShaderPacket;
import lannerix.sl.shaders.network.STCShaderPacket;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.effects.IChainEffect;

public record ImpactFrameParams(
    int inTime,
    int holdTime,
    int outTime,
    float intensity,
    float speed,
    boolean useAberration,
    float effect_area,
    boolean at_look
) implements IShaderParameters {

    /**
     * The short form sets effect_area to 0.0f and at_look to false, which makes isInvalidPacket()
     * true, so the send helpers skip such an instance.
     */
    public ImpactFrameParams(int inTime, int holdTime, int outTime,
                             float intensity, float speed, boolean useAberration) {
        this(inTime, holdTime, outTime, intensity, speed, useAberration, 0.0f, false);
    }

    public static final CodecPacket<ImpactFrameParams> STC_CODEC = CodecPacket.of(
            (buf, params) -> {
                // Field order here must match the decoder exactly: the three ints first, then both
                // floats, then the boolean.
                buf.m_130130_(params.inTime());
                buf.m_130130_(params.holdTime());
                buf.m_130130_(params.outTime());
                buf.writeFloat(params.intensity());
                buf.writeFloat(params.speed());
                buf.writeBoolean(params.useAberration());
            },
            buf -> new ImpactFrameParams(
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readBoolean(),
                    0.0f, false));

    public static final CodecPacket<ImpactFrameParams> CTS_CODEC = CodecPacket.of(
            (buf, params) -> {
                buf.m_130130_(params.inTime());
                buf.m_130130_(params.holdTime());
                buf.m_130130_(params.outTime());
                buf.writeFloat(params.intensity());
                buf.writeFloat(params.speed());
                buf.writeBoolean(params.useAberration());
                // The first six writes match STC_CODEC call for call, and these two are appended
                // after them.
                buf.writeFloat(params.effect_area());
                buf.writeBoolean(params.at_look());
            },
            buf -> new ImpactFrameParams(
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.m_130242_(),
                    buf.readFloat(),
                    buf.readFloat(),
                    buf.readBoolean(),
                    buf.readFloat(), buf.readBoolean()));

    @Override
    public IChainEffect create(String id) {
        return PostChainEffectsRunner.runImpactFrame(id, inTime, holdTime, outTime, intensity, speed, useAberration);
    }


    @Override
    public IChainEffect create() {
        return PostChainEffectsRunner.runImpactFrame(null, inTime, holdTime, outTime, intensity, speed, useAberration);
    }

    @Override
    public ShaderEffectList effectType() {
        return ShaderEffectList.IMPACT_FRAME;
    }

    @Override
    public STCShaderPacket toSTCPacket(String id) {
        return new STCShaderPacket(id, effectType(), this);
    }

    @Override
    public CTSShaderPacket toCTSPacket(String id) {
        return new CTSShaderPacket(id, effectType(), this);
    }

    @Override
    public void targetAction(ServerPlayer target) {
        // Applies MobEffects.f_19611_ with amplifier 0 and the ambient, particle and icon flags
        // false. It lasts as long as ShaderSenderHelper.calculateNightVision returns for the three
        // timings. The interface's default targetAction does nothing.
        target.m_7292_(
                new MobEffectInstance(MobEffects.f_19611_,
                        ShaderSenderHelper.calculateNightVision(inTime, holdTime, outTime),
                        0, false, false, false));
    }
}
