// Stand-in for Minecraft's Inventory: 36 slots, one stack each.
package net.minecraft.world.entity.player;

import net.minecraft.world.item.ItemStack;

public class Inventory {
    public final ItemStack[] items = new ItemStack[36];

    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < items.length; i++) {
            if (items[i] == null) {
                // Fills the first empty slot; Minecraft first merges into matching stacks.
                items[i] = stack;
                return true;
            }
        }
        return false;
    }

    public boolean m_36063_(ItemStack stack) {
        for (ItemStack item : items) {
            if (item != null && item.m_41720_() == stack.m_41720_()) {
                return true;
            }
        }
        return false;
    }
}
