/*
 * Carries a shader effect type and id to a client, where handle queues
 * ChainEventListener.stopEffectAs with both. Encode writes the id and then the type, and decode
 * reads them back in that same order.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.network.registry.PacketPayload;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.listener.chains.ChainEventListener;
import lannerix.sl.shaders.system.chains.ShaderEffectList;

/**
 * Cancels a single shader effect of the given type by its id.
 *
 * @see ChainEventListener
 */
public record STCShaderPacketCancel(String id, ShaderEffectList shaderEffectList) {
    /**
     * Registered under the stc_shader_cancel_packet name, linking this record's encode, decode and
     * handle methods.
     */
    public static final PacketPayload<STCShaderPacketCancel> STC_SHADER_CANCEL = new PacketPayload<>(SLMShaders.IDENTIFIER.location("stc_shader_cancel_packet"),
            STCShaderPacketCancel.class, STCShaderPacketCancel::encode, STCShaderPacketCancel::decode, STCShaderPacketCancel::handle);

    public static void encode(STCShaderPacketCancel packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.id);
        buf.m_130068_(packet.shaderEffectList);
    }

    public static STCShaderPacketCancel decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the id is read before the type,
        // mirroring encode's write order.
        return new STCShaderPacketCancel(buffer.m_130277_(), buffer.m_130066_(ShaderEffectList.class));
    }

    public static void handle(STCShaderPacketCancel packet, Supplier<NetworkEvent.Context> ctx) {
        // The stop is deferred through enqueueWork, with the type passed first and the id second.
        ctx.get().enqueueWork(() -> ChainEventListener.stopEffectAs(packet.shaderEffectList, packet.id));
    }
}
