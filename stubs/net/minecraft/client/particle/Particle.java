// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.particle;

import net.minecraft.client.multiplayer.ClientLevel;

/** A particle: position, motion, age and colour. Each tick it moves, falls by its gravity and slows. */
public abstract class Particle {
    protected double f_107209_, f_107210_, f_107211_;
    protected double f_107212_, f_107213_, f_107214_;
    protected double f_107215_, f_107216_, f_107217_;
    protected int f_107224_;
    protected int f_107225_ = 60;
    protected float f_107226_;
    protected float f_107227_ = 1f, f_107228_ = 1f, f_107229_ = 1f, f_107230_ = 1f;
    protected float f_107231_, f_107204_;
    private boolean removed;

    protected Particle(ClientLevel level, double x, double y, double z, double xSpeed, double ySpeed, double zSpeed) {
        this.f_107209_ = this.f_107212_ = x;
        this.f_107210_ = this.f_107213_ = y;
        this.f_107211_ = this.f_107214_ = z;
        this.f_107215_ = xSpeed;
        this.f_107216_ = ySpeed;
        this.f_107217_ = zSpeed;
    }

    public void m_5989_() {
        f_107209_ = f_107212_;
        f_107210_ = f_107213_;
        f_107211_ = f_107214_;
        if (f_107224_++ >= f_107225_) {
            removed = true;
            return;
        }
        f_107216_ -= 0.04 * f_107226_;
        f_107212_ += f_107215_;
        f_107213_ += f_107216_;
        f_107214_ += f_107217_;
        f_107215_ *= 0.98;
        f_107216_ *= 0.98;
        f_107217_ *= 0.98;
    }

    public boolean m_107276_() {
        return !removed;
    }

    /** Full brightness. */
    protected int m_6355_(float partialTick) {
        return 0xF000F0;
    }

    public abstract ParticleRenderType m_7556_();
}
