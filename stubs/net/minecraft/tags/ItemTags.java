// Stand-in for Minecraft's ItemTags: the two tags the addon counts as defensive.
package net.minecraft.tags;

import net.minecraft.world.item.Item;

public final class ItemTags {
    public static final TagKey<Item> f_271388_ = new TagKey<>("f_271388_");
    public static final TagKey<Item> f_271207_ = new TagKey<>("f_271207_");

    private ItemTags() {
    }
}
