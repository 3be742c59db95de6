// Stand-in for Minecraft's dedicated server: an overworld and the nether over world data that
// outlives the server, a player list, the command dispatcher and a tick that posts Forge's tick
// events and delivers the network's messages.
package net.minecraft.server;

import java.util.LinkedHashMap;
import java.util.Map;

import com.mojang.brigadier.CommandDispatcher;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.network.simple.SimpleChannel;

public class MinecraftServer {
    public final CommandDispatcher<CommandSourceStack> commands = new CommandDispatcher<>();
    private final Map<String, CompoundTag> worldData;
    private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
    private final PlayerList playerList = new PlayerList(this);
    private int tickCount;

    public MinecraftServer(Map<String, CompoundTag> worldData) {
        this.worldData = worldData;
        long gameTime = worldData.getOrDefault("level", new CompoundTag()).m_128454_("GameTime");
        // Only the overworld and the nether are built, unlike Minecraft, which also has the end.
        for (ResourceKey<Level> key : new ResourceKey[] {Level.f_46428_, Level.f_46429_}) {
            ServerLevel level = new ServerLevel(this, key, new DimensionDataStorage(worldData, key + "/"));
            level.gameTime = gameTime;
            levels.put(key, level);
        }
    }

    public ServerLevel m_129783_() {
        return levels.get(Level.f_46428_);
    }

    public ServerLevel level(ResourceKey<Level> key) {
        return levels.get(key);
    }

    public PlayerList m_6846_() {
        return playerList;
    }

    public int m_129921_() {
        return tickCount;
    }

    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START, this));
        tickCount++;
        levels.values().forEach(level -> level.gameTime++);
        SimpleChannel.deliver();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END, this));
    }

    public void save() {
        // Only the game time and each dimension's saved data are written; Minecraft's save also
        // stores chunks, players and more.
        CompoundTag level = new CompoundTag();
        level.m_128356_("GameTime", m_129783_().m_46467_());
        worldData.put("level", level);
        levels.values().forEach(each -> each.m_8895_().save());
    }
}
