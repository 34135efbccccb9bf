/*
 * Tells a client to stop every running shader effect of one shader effect type. Only the type
 * travels in the packet. Handle queues ChainEventListener.stopAllTypes with it.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.network.registry.PacketPayload;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.listener.chains.ChainEventListener;
import lannerix.sl.shaders.system.chains.ShaderEffectList;

public record STCShaderCancelAllTypes(ShaderEffectList shaderEffectList) {
    /**
     * Registered under the stc_shader_cancel_all name with this record's encode, decode and handle
     * methods.
     */
    public static final PacketPayload<STCShaderCancelAllTypes> STC_SHADER_CANCEL_ALL = new PacketPayload<>(SLMShaders.IDENTIFIER.location("stc_shader_cancel_all"),
            STCShaderCancelAllTypes.class, STCShaderCancelAllTypes::encode, STCShaderCancelAllTypes::decode, STCShaderCancelAllTypes::handle);

    public static void encode(STCShaderCancelAllTypes packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.shaderEffectList);
    }

    public static STCShaderCancelAllTypes decode(FriendlyByteBuf buffer) {
        return new STCShaderCancelAllTypes(buffer.m_130066_(ShaderEffectList.class));
    }

    public static void handle(STCShaderCancelAllTypes packet, Supplier<NetworkEvent.Context> ctx) {
        // The stop call is deferred through enqueueWork rather than run while the packet is being
        // handled.
        ctx.get().enqueueWork(() -> ChainEventListener.stopAllTypes(packet.shaderEffectList));
    }
}
