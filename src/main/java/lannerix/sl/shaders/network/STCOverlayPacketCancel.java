/*
 * Tells a client to stop one overlay effect, named by its id within an overlay effect type. Encode
 * writes the id and then the type, and decode reads them in the same order. Handle queues
 * OverlayEventListener.stopEffectAs with the type and the id.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.network.registry.PacketPayload;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.listener.overlay.OverlayEventListener;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;

public record STCOverlayPacketCancel(String id, OverlayEffectList shaderEffectList) {
    /**
     * Registered under the stc_overlay_cancel name, linking this record's encode, decode and
     * handle methods.
     */
    public static final PacketPayload<STCOverlayPacketCancel> STC_OVERLAY_CANCEL = new PacketPayload<>(SLMShaders.IDENTIFIER.location("stc_overlay_cancel"),
            STCOverlayPacketCancel.class, STCOverlayPacketCancel::encode, STCOverlayPacketCancel::decode, STCOverlayPacketCancel::handle);

    public static void encode(STCOverlayPacketCancel packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.id);
        buf.m_130068_(packet.shaderEffectList);
    }

    public static STCOverlayPacketCancel decode(FriendlyByteBuf buffer) {
        // Java evaluates constructor arguments left to right, so the id is read before the type,
        // matching encode's write order.
        return new STCOverlayPacketCancel(buffer.m_130277_(), buffer.m_130066_(OverlayEffectList.class));
    }

    public static void handle(STCOverlayPacketCancel packet, Supplier<NetworkEvent.Context> ctx) {
        ctx.get().enqueueWork(() -> OverlayEventListener.stopEffectAs(packet.shaderEffectList, packet.id));
    }
}
