// Stand-in for Minecraft's Items: paper.
package net.minecraft.world.item;

public final class Items {
    public static final Item f_42516_ = new Item(new Item.Properties());

    private Items() {
    }
}
