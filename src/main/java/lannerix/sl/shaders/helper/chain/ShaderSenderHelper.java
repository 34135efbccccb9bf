/*
 * Routes shader packets on the server side. sendFilteredShader wraps a per-player send in an
 * action, and executeFilteredAction picks which server players near the caster receive it. The
 * recipients are either every player in range or only the caster plus players looking at the
 * caster.
 */
package lannerix.sl.shaders.helper.chain;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

import lannerix.sl.library.network.registry.SLLibraryNetwork;
import lannerix.sl.library.util.helper.entity.EntityHelper;
import lannerix.sl.shaders.network.STCShaderPacket;

public class ShaderSenderHelper {

  private static void executeFilteredAction(Player player, float radius, boolean atLook,
      PlayerAction action) {
    if (!(player instanceof ServerPlayer serverPlayer)) return;
    ServerLevel level = serverPlayer.m_284548_();

    if (atLook) {
      // Only the caster and players looking at the caster receive the action
      List<LivingEntity> lookingAt = EntityHelper.getEntitiesLookingAtPlayer(player, level, radius, 60);
      // A set, so each entity visited in the range scan below is checked in constant time.
      // Entities that look at the caster but are not server players are dropped here.
      Set<ServerPlayer> lookingPlayers = new HashSet<>();
      for (LivingEntity e : lookingAt) {
        if (e instanceof ServerPlayer sp) lookingPlayers.add(sp);
      }
      EntityHelper.executeFunctionOnCasterAndEntitiesAABB(
          player, level, radius, EntityHelper.TargetMethod.ALL, null,
          entity -> {
            if (entity instanceof ServerPlayer target) {
              // The caster is accepted even though it is not in the looking set.
              if (target == player || lookingPlayers.contains(target)) {
                action.accept(target);
              }
            }
          });
    } else {
      EntityHelper.executeFunctionOnCasterAndEntitiesAABB(
          player, level, radius, EntityHelper.TargetMethod.ALL, null,
          entity -> {
            if (entity instanceof ServerPlayer target) action.accept(target);
          });
    }
  }

  public static void sendFilteredShader(ServerPlayer player, STCShaderPacket payload,
      boolean atLook, float radius) {
    executeFilteredAction(player, radius, atLook, target -> {
      // Runs the payload's per-target hook for each recipient before that same payload object is
      // sent to it.
      payload.params().targetAction(target);
      SLLibraryNetwork.sendTo(target, payload);
    });
  }

  /**
   * Sums the three durations and subtracts one when the sum exceeds 2. For example, in=1, hold=2,
   * out=1 gives 4, which is returned as 3. A sum of 2 or less is returned unchanged.
   */
  public static int calculateNightVision(int in, int hold, int out) {
    int nightVision = hold + in + out;
    return nightVision > 2 ? nightVision - 1 : nightVision;
  }

  @FunctionalInterface
  public interface PlayerAction {
    void accept(ServerPlayer player);
  }
}
