/*
 * Sends a shader effect from the server to a client, which creates it under the given id. It uses
 * the same wire layout as CTSShaderPacket (id, effect type, then parameters). It reads and writes
 * the parameters with the type's STC codec instead of the CTS one. Handle queues the creation,
 * logs any failure with the effect type, and marks the packet handled.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.network.registry.PacketPayload;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.chains.ShaderEffectList;
import lannerix.sl.shaders.system.chains.builder.IShaderParameters;

/**
 * @param effectType Shader Effect Type
 * @param id Effect Identifier
 * @param params Parameter List
 */
public record STCShaderPacket(
        String id,
        ShaderEffectList effectType,
        IShaderParameters params
) {
    public static final PacketPayload<STCShaderPacket> STC_SHADER = new PacketPayload<>(SLMShaders.IDENTIFIER.location("stc_shader"),
            STCShaderPacket.class, STCShaderPacket::encode, STCShaderPacket::decode, STCShaderPacket::handle);

    public static void encode(STCShaderPacket packet, FriendlyByteBuf buffer) {
        buffer.m_130070_(packet.id);
        buffer.m_130068_(packet.effectType);
        // Parameters go last because decode must first know the effect type to pick the STC codec
        // that reads them.
        packet.effectType().codecSTC().encode(buffer, packet.params());
    }

    public static STCShaderPacket decode(FriendlyByteBuf buf) {
        String id = buf.m_130277_();
        ShaderEffectList effectType = buf.m_130066_(ShaderEffectList.class);
        IShaderParameters params = effectType.codecSTC().decode(buf);
        return new STCShaderPacket(id, effectType, params);
    }

    public static void handle(STCShaderPacket packet, Supplier<NetworkEvent.Context> ctx) {
        NetworkEvent.Context context = ctx.get();
        // Creation is deferred to queued work, and any exception it throws reaches the
        // exceptionally handler below instead of propagating.
        context.enqueueWork(() -> packet.params.create(packet.id))
                .exceptionally((e) -> {
            SLMShaders.LOGGER.error("Error executing STC shader effect, as Type: {} with Error: {}", packet.params.effectType(), e);
            return null;
        });

        // Marked handled immediately, whether or not the queued creation later succeeds.
        context.setPacketHandled(true);
    }
}
