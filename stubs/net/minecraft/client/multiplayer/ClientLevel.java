// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.client.multiplayer;

/** The client's level. */
public class ClientLevel {
    public boolean m_5776_() {
        return true;
    }
}
