// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final String name;

    public Player(String name, Vec3 position, float yaw, float pitch) {
        super(position, yaw, pitch);
        this.name = name;
    }

    public String name() {
        return name;
    }
}
