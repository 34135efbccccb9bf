// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.particle;

/** How the particle engine draws a particle. */
public enum ParticleRenderType {
    /** The engine does not draw it: the particle is drawn elsewhere. */
    f_107434_
}
