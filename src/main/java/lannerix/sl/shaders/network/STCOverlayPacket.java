/*
 * Sends an overlay effect from the server to a client, where the parameters create the effect
 * under the given id. The id and overlay type are written first, then the parameters through the
 * type's STC codec. Decode reads the type before the parameters because that codec is chosen from
 * it.
 */
package lannerix.sl.shaders.network;

import java.util.function.Supplier;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraftforge.network.NetworkEvent;

import lannerix.sl.library.network.registry.PacketPayload;
import lannerix.sl.shaders.SLMShaders;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;
import lannerix.sl.shaders.system.overlay.builder.IOverlayParameters;

public record STCOverlayPacket(
        String id,
        OverlayEffectList effectType,
        IOverlayParameters params
) {
    /**
     * Registered under the stc_overlay name with this record's encode, decode and handle methods.
     */
    public static final PacketPayload<STCOverlayPacket> STC_OVERLAY = new PacketPayload<>(SLMShaders.IDENTIFIER.location("stc_overlay"),
            STCOverlayPacket.class, STCOverlayPacket::encode, STCOverlayPacket::decode, STCOverlayPacket::handle);

    public static void encode(STCOverlayPacket packet, FriendlyByteBuf buf) {
        buf.m_130070_(packet.id);
        buf.m_130068_(packet.effectType);
        packet.effectType().codecSTC().encode(buf, packet.params());
    }

    public static STCOverlayPacket decode(FriendlyByteBuf buf) {
        String id = buf.m_130277_();
        OverlayEffectList effectType = buf.m_130066_(OverlayEffectList.class);
        // The codec comes from the type just read, so the parameter layout on the wire depends on
        // the effect type.
        IOverlayParameters params = effectType.codecSTC().decode(buf);
        return new STCOverlayPacket(id, effectType, params);
    }

    public static void handle(STCOverlayPacket packet, Supplier<NetworkEvent.Context> ctx) {
        // Creation runs in queued work, and a failure there is logged with the effect type and
        // stopped by returning null.
        ctx.get().enqueueWork(() -> packet.params.create(packet.id)).exceptionally((e) -> {
            SLMShaders.LOGGER.error("Error executing STC shader effect, as Type: {} with Error: {}", packet.params.effectType(), e);
            return null;
        });
    }
}
