/*
 * Casts the two jutsu through the host's pressJutsuKey and advances the server tick by tick.
 * Results are read from the packets each player's connection recorded (f_8906_.sent and received),
 * and from particles, chakra, positions, effects and chat. The Council Session test covers range,
 * freezing, the scripted titles, the cooldown and a cast refused for chakra. The Promised Land
 * test covers paying chakra to claim and grow the area, who inside it gets effects, release, and
 * the land ending once the owner changes level.
 */
package org.miriro.sewishparodyaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.game.ClientboundClearTitlesPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitleTextPacket;
import net.minecraft.network.protocol.game.ClientboundSetTitlesAnimationPacket;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.Vec3;
import org.junit.jupiter.api.Test;

import org.miriro.mod.ClientboundClanVisualPacket;
import org.miriro.mod.JutsuType;
import org.miriro.mod.PlayerJutsuData;
import org.miriro.mod.PlayerJutsuUnlockData;
import org.miriro.mod.PlayerSkillData;
import org.miriro.mod.SkillType;

class JutsuTest {
    private final MinecraftServer server = ExampleServer.start(new HashMap<>());
    private final ServerLevel level = server.m_129783_();

    /**
     * A confirmed member with the jutsu unlocked, the given skill at 500 and exactly the given
     * chakra.
     */
    private ServerPlayer caster(String name, JutsuType type, SkillType skill, int chakra) {
        ServerPlayer player = Players.member(server, name);
        PlayerJutsuUnlockData.unlock(player, type);
        PlayerSkillData.of(player).levels.put(skill, 500);
        PlayerSkillData.of(player).chakra = chakra;
        return player;
    }

    /**
     * A joined player who is not a member, standing at the given point.
     */
    private ServerPlayer at(String name, double x, double y, double z) {
        ServerPlayer player = Players.join(server, name);
        player.position = new Vec3(x, y, z);
        return player;
    }

    private void tick(int times) {
        for (int i = 0; i < times; i++) {
            server.tick();
        }
    }

    /**
     * The texts of every ClientboundSetTitleTextPacket sent to the player, in send order; other
     * packets are skipped.
     */
    private static List<String> titles(ServerPlayer player) {
        return player.f_8906_.sent.stream().filter(ClientboundSetTitleTextPacket.class::isInstance)
                .map(packet -> ((ClientboundSetTitleTextPacket) packet).text().getString()).toList();
    }

    @Test
    void councilFreezesPlayersInRangeForFiveTitles() {
        ServerPlayer caster = caster("Ada", JutsuType.SEWISH_COUNCIL_SESSION, SkillType.GENJUTSU, 600);
        PlayerJutsuData.assignSelectedSlot(caster, JutsuType.SEWISH_COUNCIL_SESSION);
        ServerPlayer near = at("Bob", 5, 0, 5);
        ServerPlayer far = at("Cy", 20, 0, 0);
        // Chakra goes from 600 to 300, so one cast costs 300.
        assertTrue(PlayerJutsuData.pressJutsuKey(caster, false));
        assertEquals(300, PlayerSkillData.of(caster).chakra);
        // Bob at (5, 0, 5), about 7.07 blocks from the caster's start, gets exactly the title
        // timing packet (2, 16, 2) at once; Cy, 20 blocks away, gets nothing.
        assertEquals(List.of(new ClientboundSetTitlesAnimationPacket(2, 16, 2)), near.f_8906_.sent);
        assertTrue(far.f_8906_.sent.isEmpty());
        assertEquals(24, level.particles.size());

        // Moving Bob one block in x and ticking once puts him back at x 5, so caught players are
        // held where they stood.
        near.position = new Vec3(6, 0, 5);
        tick(1);
        assertEquals(5.0, near.m_20182_().f_82479_);
        assertEquals(List.of(new ClientboundClanVisualPacket("", 0, 0.0F, 100, 0.08F)), near.f_8906_.received);
        // One tick plus 99 makes 100, the duration carried in the visual packet; by then all five
        // titles and a clear-titles packet have gone out.
        tick(99);
        List<String> titles = titles(near);
        assertEquals(List.of("The council is now in session.", "The minutes of the last meeting are read aloud.",
                "A motion is raised, and seconded.", "The council deliberates at length."), titles.subList(0, 4));
        // The last title is one of two endings, so the test accepts either.
        assertTrue(Set.of("The motion is carried. Session closed.", "The motion is tabled until the next session.")
                .contains(titles.get(4)));
        assertEquals(5, titles.size());
        assertInstanceOf(ClientboundClearTitlesPacket.class, near.f_8906_.sent.get(near.f_8906_.sent.size() - 1));
        assertEquals(titles, titles(caster));
        assertTrue(far.f_8906_.sent.isEmpty());

        // Five seconds after the cast (100 ticks at 20 a second) the press is refused with 55
        // seconds left, and the refused press costs no chakra.
        assertFalse(PlayerJutsuData.pressJutsuKey(caster, false));
        assertEquals("The council meets again in 55 seconds.", Players.last(caster.actionBar));
        assertEquals(300, PlayerSkillData.of(caster).chakra);

        // 299 is one below the 300 cost. The slot is filled with the action directly, and the
        // refusal leaves the cooldown at 0, so no cooldown starts.
        ServerPlayer tired = caster("Dee", JutsuType.SEWISH_COUNCIL_SESSION, SkillType.GENJUTSU, 299);
        PlayerJutsuData.of(tired).slots[0] = SewishParodyAddon.COUNCIL_ACTION;
        assertFalse(PlayerJutsuData.pressJutsuKey(tired, false));
        assertEquals("Not enough chakra.", Players.last(tired.actionBar));
        assertEquals(0L, AddonPlayerData.councilCooldown(tired));
    }

    @Test
    void promisedLandClaimsGrowsWarnsBuffsAndEnds() {
        ServerPlayer owner = caster("Eve", JutsuType.SEWISH_PROMISED_LAND, SkillType.NINJUTSU, 1000);
        // With max chakra 333, the first press takes 67 and the second 134, twice as much; the
        // second press grows the land instead of claiming a new one.
        PlayerSkillData.of(owner).maxChakra = 333;
        PlayerJutsuData.of(owner).slots[0] = SewishParodyAddon.PROMISED_LAND_ACTION;
        owner.position = new Vec3(0.5, 64, 0.5);
        // Fay shares this team and Gus does not; only the teammate inside the land gets the two
        // effects.
        owner.team = "red";
        // The block the owner looks at, around which the land is placed.
        level.blocks.put(new BlockPos(0, 65, 10), new Block().m_49966_());

        assertTrue(PlayerJutsuData.pressJutsuKey(owner, false));
        assertEquals(1000 - 67, PlayerSkillData.of(owner).chakra);
        assertTrue(PlayerJutsuData.pressJutsuKey(owner, false));
        assertEquals(1000 - 67 - 134, PlayerSkillData.of(owner).chakra);
        assertEquals("Your Promised Land grows.", Players.last(owner.chat));

        // Stage 2 spans 7 blocks around the looked-at block (0, 65, 10).
        ServerPlayer friend = at("Fay", 3.9, 65, 13.9);
        friend.team = "red";
        // The block covers x 0 to 1 and z 10 to 11, so 7 blocks around it run x -3 to 4 and z 7 to
        // 14. Fay at (3.9, 13.9) and Gus at (-2.9, 7.1) are just inside, and Hal at x 4.1 is just
        // outside.
        ServerPlayer hostile = at("Gus", -2.9, 65, 7.1);
        ServerPlayer outside = at("Hal", 4.1, 65, 10);
        // Cleared so the count below holds only particles made during these 20 ticks.
        level.particles.clear();
        tick(20);
        for (ServerPlayer inside : List.of(friend, hostile)) {
            // Each player inside sees a single "Promised Land" title in 20 ticks.
            assertEquals(List.of("Promised Land"), titles(inside));
        }
        assertTrue(titles(outside).isEmpty());
        assertEquals(Set.of(MobEffects.f_19596_, MobEffects.f_19606_), friend.effects.keySet());
        assertTrue(hostile.effects.isEmpty());
        assertEquals(2 * 28, level.particles.size());

        // True as the second argument releases the land instead of casting.
        assertTrue(PlayerJutsuData.pressJutsuKey(owner, true));
        assertEquals("You released your Promised Land.", Players.last(owner.chat));

        assertTrue(PlayerJutsuData.pressJutsuKey(owner, false));
        // The owner is moved to the level that server.level(Level.f_46429_) returns, and ten ticks
        // later there is no land left to release.
        owner.m_8999_(server.level(Level.f_46429_), 0, 64, 0, 0, 0);
        tick(10);
        assertFalse(PlayerJutsuData.pressJutsuKey(owner, true));
        assertEquals("You hold no Promised Land.", Players.last(owner.chat));
    }
}
