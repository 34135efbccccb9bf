// Stand-in for the game and Forge: a plain replacement with only the members this project calls.
package net.minecraft.world.item;

/** A stack of an item. */
public class ItemStack {
    private final String item;
    private final int count;

    public ItemStack(String item, int count) {
        this.item = item;
        this.count = count;
    }

    public int m_41613_() {
        return count;
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}
