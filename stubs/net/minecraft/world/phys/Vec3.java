// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.phys;

import com.google.gson.JsonArray;
import com.mojang.serialization.Codec;

public class Vec3 {
    public static final Vec3 f_82478_ = new Vec3(0, 0, 0);
    /** The vector as a JSON list [x, y, z]. */
    public static final Codec<Vec3> f_231074_ = Codec.of(v -> {
        JsonArray list = new JsonArray();
        list.add(v.f_82479_);
        list.add(v.f_82480_);
        list.add(v.f_82481_);
        return list;
    }, json -> {
        JsonArray list = json.getAsJsonArray();
        return new Vec3(list.get(0).getAsDouble(), list.get(1).getAsDouble(), list.get(2).getAsDouble());
    });
    public final double f_82479_;
    public final double f_82480_;
    public final double f_82481_;

    public Vec3(double x, double y, double z) {
        this.f_82479_ = x;
        this.f_82480_ = y;
        this.f_82481_ = z;
    }

    public Vec3 subtract(Vec3 other) {
        return new Vec3(f_82479_ - other.f_82479_, f_82480_ - other.f_82480_, f_82481_ - other.f_82481_);
    }

    public double dot(Vec3 other) {
        return f_82479_ * other.f_82479_ + f_82480_ * other.f_82480_ + f_82481_ * other.f_82481_;
    }

    public double length() {
        return Math.sqrt(dot(this));
    }

    /**
     * Compares with ==, so 0.0 equals -0.0 and NaN never matches, unlike the game's Vec3, which
     * uses Double.compare.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof Vec3 v && v.f_82479_ == f_82479_ && v.f_82480_ == f_82480_ && v.f_82481_ == f_82481_;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(f_82479_) * 961 + Double.hashCode(f_82480_) * 31 + Double.hashCode(f_82481_);
    }

    @Override
    public String toString() {
        return "(" + f_82479_ + ", " + f_82480_ + ", " + f_82481_ + ")";
    }
}
