/*
 * Describes the parameters of one overlay effect, which the server sends to a client so the client
 * can rebuild the effect there. sendSTC builds the packet with toSTCPacket under the given id and
 * sends it to one player through the library network.
 */
package lannerix.sl.shaders.system.overlay.builder;

import net.minecraft.server.level.ServerPlayer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import lannerix.sl.library.annotations.OpaqueMethod;
import lannerix.sl.library.network.registry.SLLibraryNetwork;
import lannerix.sl.shaders.network.STCOverlayPacket;
import lannerix.sl.shaders.system.overlay.OverlayEffectList;
import lannerix.sl.shaders.system.overlay.effects.IOverlayEffect;

public interface IOverlayParameters {
    /**
     * The id may be null; OverlayVignetteParams hands it straight to the effect runner, and its
     * no-argument create passes null.
     */
    IOverlayEffect create(@Nullable String id);
    @OpaqueMethod IOverlayEffect create();
    OverlayEffectList effectType();
    STCOverlayPacket toSTCPacket(String id);

    default void sendSTC(@NotNull ServerPlayer player, String id) {
        SLLibraryNetwork.sendTo(player, toSTCPacket(id));
    }

    /**
     * Does nothing by default; an implementation can override it to act on the target player.
     */
    default void targetAction(ServerPlayer target){}
}
