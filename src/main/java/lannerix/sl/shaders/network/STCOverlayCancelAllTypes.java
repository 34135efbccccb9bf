/*
 * Tells a client to stop every running overlay effect of one overlay effect type. The packet holds
 * only that type. Encode writes it and decode reads it back. Handle queues a call to
 * OverlayEventListener.stopAllTypes with it.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.network.registry.PacketPayload;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.listener.overlay.OverlayEventListener;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;

public record STCOverlayCancelAllTypes(OverlayEffectList shaderEffectList) {
    /**
     * Registered under the stc_overlay_cancel_all name, linking this record's encode, decode and
     * handle methods.
     */
    public static final PacketPayload<STCOverlayCancelAllTypes> STC_OVERLAY_CANCEL_ALL = new PacketPayload<>(SLMShaders.IDENTIFIER.location("stc_overlay_cancel_all"),
            STCOverlayCancelAllTypes.class, STCOverlayCancelAllTypes::encode, STCOverlayCancelAllTypes::decode, STCOverlayCancelAllTypes::handle);

    public static void encode(STCOverlayCancelAllTypes packet, FriendlyByteBuf buf) {
        buf.m_130068_(packet.shaderEffectList);
    }

    public static STCOverlayCancelAllTypes decode(FriendlyByteBuf buffer) {
        return new STCOverlayCancelAllTypes(buffer.m_130066_(OverlayEffectList.class));
    }

    public static void handle(STCOverlayCancelAllTypes packet, Supplier<NetworkEvent.Context> ctx) {
        // The stop call is deferred through enqueueWork instead of running directly while the
        // packet is being handled.
        ctx.get().enqueueWork(() -> OverlayEventListener.stopAllTypes(packet.shaderEffectList));
    }
}
