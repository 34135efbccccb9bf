/*
 * Carries a shader effect request from a client to the server and forwards it as a packet built
 * from its parameters. Encode writes the id, then the effect type, then the parameters. Decode
 * reads them back in that order, using the effect type's CTS codec for the parameters, so the type
 * must come before them on the wire. On the server, handle needs a sending player and valid
 * parameters. It then gives ShaderSenderHelper the packet made by toSTCPacket, together with the
 * parameters' at_look and effect_area values.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.network.registry.PacketPayload;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.helper.chain.ShaderSenderHelper;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.builder.IShaderParameters;

/**
 * @param effectType Shader Effect Type
 * @param id Effect Identifier
 * @param params Parameter List
 *
 * @note ends up in another STCShaderPacket.
 */
public record CTSShaderPacket(
        String id,
        ShaderEffectList effectType,
        IShaderParameters params
) {
    /**
     * Registers the payload under the cts_shader name with this record's encode, decode and handle
     * methods.
     */
    public static final PacketPayload<CTSShaderPacket> CTS_SHADER = new PacketPayload<>(SLMShaders.IDENTIFIER.location("cts_shader"),
            CTSShaderPacket.class, CTSShaderPacket::encode, CTSShaderPacket::decode, CTSShaderPacket::handle);


    public static void encode(CTSShaderPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.id);
        buffer.m_130068_(packet.effectType);
        // The parameters are written last because decode must read the effect type first to pick
        // the codec that reads them.
        packet.effectType().codecCTS().encode(buffer, packet.params());
    }

    public static CTSShaderPacket decode(FriendlyByteBuf buf) {
        String id = buf.m_130277_();
        ShaderEffectList effectType = buf.m_130066_(ShaderEffectList.class);
        IShaderParameters params = effectType.codecCTS().decode(buf);
        return new CTSShaderPacket(id, effectType, params);
    }

    public static void handle(CTSShaderPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        context.enqueueWork(() -> {
            ServerPlayer serverPlayer = context.getSender();
            // A context with no sending player ends the work without sending anything.
            if(serverPlayer == null) return;

            IShaderParameters parameters = packet.params;
            // Parameters that report themselves invalid are dropped here, so no packet is built or
            // sent for them.
            if(parameters.isInvalidPacket()) return;

            ShaderSenderHelper.sendFilteredShader(serverPlayer, parameters.toSTCPacket(packet.id()), parameters.at_look(), parameters.effect_area());
        }).exceptionally((e) -> {
            // An exception thrown by the queued work is logged with the parameters' effect type,
            // and returning null ends the failure there.
            SLMShaders.LOGGER.error("Error executing CTS shader effect, as Type: {} with Error: {}", packet.params.effectType(), e);
            return null;
        });

        // The packet is marked handled at once, before the queued work has necessarily run.
        context.setPacketHandled(true);
    }
}
