// Stand-in for the maker's library: a replacement with the members this project calls, doing the real work.
package lannerix.sl.library.util.helper.entity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

/** Searches a level's living entities around a caster. */
public class EntityHelper {
    /** Which entities around the caster are searched. */
    public enum TargetMethod { ALL }

    /** The living entities within radius of the caster (in a box), the caster left out. */
    private static List<LivingEntity> around(Player caster, ServerLevel level, float radius) {
        Vec3 centre = caster.m_20182_();
        List<LivingEntity> found = new ArrayList<>();
        for (LivingEntity entity : level.players()) {
            Vec3 d = entity.m_20182_().subtract(centre);
            if (entity != caster && Math.abs(d.f_82479_) <= radius && Math.abs(d.f_82480_) <= radius && Math.abs(d.f_82481_) <= radius) {
                found.add(entity);
            }
        }
        return found;
    }

    /** Runs the function on the caster, then on each entity within radius that passes the filter (null: all). */
    public static void executeFunctionOnCasterAndEntitiesAABB(Player caster, ServerLevel level, float radius, TargetMethod method,
                                                              Predicate<LivingEntity> filter, Consumer<LivingEntity> function) {
        function.accept(caster);
        for (LivingEntity entity : around(caster, level, radius)) {
            if (filter == null || filter.test(entity)) function.accept(entity);
        }
    }

    /** The entities within radius whose look is within angle degrees of the caster's eyes. */
    public static List<LivingEntity> getEntitiesLookingAtPlayer(Player caster, ServerLevel level, float radius, float angle) {
        List<LivingEntity> looking = new ArrayList<>();
        for (LivingEntity entity : around(caster, level, radius)) {
            Vec3 toCaster = caster.eyePosition().subtract(entity.eyePosition());
            double cos = entity.lookAngle().dot(toCaster) / toCaster.length();
            if (cos >= Math.cos(Math.toRadians(angle))) looking.add(entity);
        }
        return looking;
    }
}
