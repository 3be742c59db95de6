// Stand-in for Minecraft's Player: inventory, dropped items, and the chat and action-bar lines it was shown.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player extends LivingEntity {
    public final List<ItemEntity> dropped = new ArrayList<>();
    public final List<Component> chat = new ArrayList<>();
    public final List<Component> actionBar = new ArrayList<>();
    private final Inventory inventory = new Inventory();

    protected Player(Level level, String name) {
        super(level, name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemEntity m_36176_(ItemStack stack, boolean traceItem) {
        // Records the drop instead of spawning it; Minecraft adds a thrown item entity to the
        // level, from eye height.
        ItemEntity item = new ItemEntity(level, stack);
        item.position = position;
        dropped.add(item);
        return item;
    }

    public void m_5661_(Component message, boolean overlay) {
        (overlay ? actionBar : chat).add(message);
    }

    public void m_213846_(Component message) {
        chat.add(message);
    }
}
