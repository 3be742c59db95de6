/*
 * Covers the Neutral News chat reports made when a clan member places TNT, is hurt by an explosion
 * or kills a baby sheep, each triggered by firing an event straight on the Forge bus. One cooldown
 * is shared by every kind of report and is kept in data saved with the world. Operators read and
 * set it with the sewishnews command.
 */
package org.miriro.sewishparodyaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.animal.Sheep;
import net.minecraft.world.level.block.Blocks;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.event.level.BlockEvent;
import org.junit.jupiter.api.Test;

import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.PlayerSkillData;

class NewsTest {
    /**
     * The same map is handed to the restarted server in cooldownSurvivesASaveAndANewServer, so
     * saved data is read back from it.
     */
    private final Map<String, CompoundTag> world = new HashMap<>();
    private final MinecraftServer server = ExampleServer.start(world);
    private final ServerPlayer member = Players.member(server, "Ada");
    /**
     * Bob joins without the clan, so his chat holds only broadcast news.
     */
    private final ServerPlayer reader = Players.join(server, "Bob");

    private void placeTnt(ServerPlayer player) {
        // The event carries only the block state and the player, and no level is touched.
        MinecraftForge.EVENT_BUS.post(new BlockEvent.EntityPlaceEvent(Blocks.f_50077_.m_49966_(), player));
    }

    private List<String> news() {
        return reader.chat.stream().map(Component::getString).toList();
    }

    private void tick(MinecraftServer on, int times) {
        for (int i = 0; i < times; i++) {
            on.tick();
        }
    }

    @Test
    void membersActsAreNewsUnderOneSharedCooldown() {
        // Bob is not a member, so his TNT is not news and does not start the cooldown: the
        // explosion hit on Ada right after it is still reported.
        placeTnt(reader);
        MinecraftForge.EVENT_BUS.post(new LivingHurtEvent(member, new DamageSource(reader, DamageTypeTags.f_268415_)));
        assertEquals(List.of("Neutral News: an explosion has hit a Sewish Parody member."), news());
        // 899 ticks is one short of 900, which is 45 seconds at 20 ticks a second, the default
        // read back in operatorsReadAndSetTheCooldown. A different kind of act is therefore still
        // held back, and one more tick lets it through.
        tick(server, 899);
        placeTnt(member);
        assertEquals(1, news().size());
        tick(server, 1);
        placeTnt(member);
        assertEquals("Neutral News: a Sewish Parody member has placed TNT.", Players.last(reader.chat));
    }

    @Test
    void killingABabySheepRewardsTheMember() {
        Sheep lamb = new Sheep(server.m_129783_());
        lamb.baby = true;
        // The adult sheep gives nothing: the points come to 5, not 10, and only one news line
        // appears.
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(new Sheep(server.m_129783_()), new DamageSource(member)));
        MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(lamb, new DamageSource(member)));
        assertEquals(5, PlayerSkillData.of(member).availablePoints);
        assertEquals(5, PlayerShinobiData.jutsuPoints(member));
        assertEquals("The clan rewards you with 5 skill points and 5 jutsu points.", Players.last(member.chat));
        assertEquals(List.of("Neutral News: a Sewish Parody member has killed a Sheep."), news());
    }

    @Test
    void cooldownSurvivesASaveAndANewServer() {
        NeutralNewsData.get(server).setCooldownSeconds(60);
        placeTnt(member);
        // 600 ticks is 30 seconds, half the 60-second cooldown, so after the restart the member's
        // TNT still falls inside the cooldown and no news line appears.
        tick(server, 600);
        server.save();
        MinecraftServer restarted = ExampleServer.start(world);
        ServerPlayer again = Players.member(restarted, "Ada");
        assertEquals(60, NeutralNewsData.get(restarted).cooldownSeconds());
        placeTnt(again);
        assertTrue(again.chat.stream().noneMatch(line -> line.getString().startsWith("Neutral News")));
    }

    @Test
    void operatorsReadAndSetTheCooldown() throws CommandSyntaxException {
        CommandSourceStack operator = new CommandSourceStack(server, 4);
        // A level 4 source; the command returns the current value, 45.
        assertEquals(45, server.commands.execute("sewishnews cooldown", operator));
        assertEquals(0, server.commands.execute("sewishnew cooldown 0", operator));
        assertEquals(List.of("The news cooldown is 45 seconds.", "The news cooldown is now 0 seconds."),
                operator.feedback.stream().map(Component::getString).toList());
        // With the cooldown at 0, two placements in the same tick are both reported.
        placeTnt(member);
        placeTnt(member);
        assertEquals(2, news().size());
        // Bob's own command source is refused, and 3601 is outside the accepted range, so both
        // calls throw.
        assertThrows(CommandSyntaxException.class, () -> server.commands.execute("sewishnews cooldown", reader.m_20203_()));
        assertThrows(CommandSyntaxException.class, () -> server.commands.execute("sewishnews cooldown 3601", operator));
    }
}
