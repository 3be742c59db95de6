/*
 * Drives the Sewish Parody clan flow through an in-process server and client. Being given the clan
 * makes the server send a prompt, which the client shows as a screen; the tests press its buttons,
 * then tick the server so the answer is processed. The tests cover confirming with Yes twice,
 * declining with No, and answers that arrive with no prompt outstanding. They also cover what
 * login and respawn restore, and the clan scroll and seals that confirmed members use. Results are
 * read from the player's chat, action bar and inventory, and from what the screen draws.
 */
package org.miriro.sewishparodyaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import org.miriro.mod.JutsuType;
import org.miriro.mod.PlayerJutsuData;
import org.miriro.mod.PlayerJutsuUnlockData;
import org.miriro.mod.PlayerShinobiData;
import org.miriro.mod.PlayerSkillData;
import org.miriro.mod.ShinobiClan;
import org.miriro.mod.SkillType;

class ClanTest {
    /**
     * JUnit makes a new test instance per method by default, so each test starts its own server on
     * empty world data, while ExampleServer.load sets the mod up only the first time.
     */
    private final MinecraftServer server = ExampleServer.start(new HashMap<>());
    /**
     * Screens opened by the server's packets land on this client object in f_91080_; each test
     * points its player field at the joined player before it expects a prompt.
     */
    private final Minecraft client = Minecraft.m_91087_();

    /**
     * Runs after every test, passed or failed, so a prompt one test left open is not the screen
     * the next test renders or clicks.
     */
    @AfterEach
    void closeScreen() {
        client.m_91152_(null);
    }

    /**
     * Draws the open screen into a fresh GuiGraphics with the mouse at 0, 0 and partial tick 0,
     * and returns the recorded draw calls in order; with no screen open, f_91080_ is null and this
     * throws.
     */
    private List<GuiGraphics.Drawn> render() {
        GuiGraphics graphics = new GuiGraphics();
        client.f_91080_.m_88315_(graphics, 0, 0, 0.0F);
        return graphics.drawn;
    }

    /**
     * Presses the first widget whose message text equals the label exactly; orElseThrow fails the
     * test when none matches, and every widget is cast to Button, so a widget of another kind
     * throws.
     */
    private void click(String label) {
        client.f_91080_.widgets.stream().map(Button.class::cast)
                .filter(button -> button.m_6035_().getString().equals(label)).findFirst().orElseThrow().m_5691_();
    }

    private boolean holds(ServerPlayer player, Item item) {
        return player.m_150109_().m_36063_(new ItemStack(item));
    }

    @Test
    void yesTwiceConfirmsAndGivesTheScroll() {
        ServerPlayer player = Players.join(server, "Ada");
        client.player = player;
        PlayerShinobiData.setClan(player, ShinobiClan.SEWISH_PARODY);
        // Setting the clan alone opens nothing; the offer arrives only after the server ticks.
        assertNull(client.f_91080_);
        server.tick();
        // The phase 1 offer: its headline is the first draw call, at x 28, y 158, in colour
        // 0x55E6FF.
        assertEquals(new GuiGraphics.Drawn("The Sewish Parody clan has chosen you", 28, 158, 0x55E6FF), render().get(0));
        click("gui.yes");
        // Answering closes the screen at once, before the server has seen the answer.
        assertNull(client.f_91080_);
        // Two ticks pass before the confirmation screen is expected.
        server.tick();
        server.tick();
        // The confirmation prompt draws its text at 160, 102 in the same colour.
        assertEquals(new GuiGraphics.Drawn("Are you sure?", 160, 102, 0x55E6FF), render().get(0));
        // The first Yes alone does not confirm; only the Yes on the confirmation prompt does,
        // along with the scroll and the chat line.
        assertFalse(AddonPlayerData.confirmed(player));
        click("gui.yes");
        server.tick();
        assertTrue(AddonPlayerData.confirmed(player));
        assertTrue(holds(player, AddonItems.CLAN_SCROLL.get()));
        assertEquals("You are now a member of the Sewish Parody clan. Your clan scroll awaits.", Players.last(player.chat));
    }

    @Test
    void noRerollsToABaseClan() {
        ServerPlayer player = Players.join(server, "Bob");
        client.player = player;
        PlayerShinobiData.setClan(player, ShinobiClan.SEWISH_PARODY);
        server.tick();
        // The No is handled on the next tick, which gives a different clan and names it in chat.
        click("gui.no");
        server.tick();
        ShinobiClan clan = PlayerShinobiData.clan(player);
        assertNotEquals(ShinobiClan.SEWISH_PARODY, clan);
        assertEquals("You turned the offer down. Your new clan is " + clan.displayComponent().getString() + ".",
                Players.last(player.chat));
        assertFalse(holds(player, AddonItems.CLAN_SCROLL.get()));
    }

    @Test
    void strayAnswersAreIgnored() {
        ServerPlayer player = Players.join(server, "Cy");
        client.player = player;
        // A phase 2 answer is sent before any prompt was shown, so it must be dropped.
        AddonNetworking.CHANNEL.sendToServer(new ServerboundClanChoicePacket(2));
        server.tick();
        PlayerShinobiData.setClan(player, ShinobiClan.SEWISH_PARODY);
        // The clan is switched away before the answers come, so even a phase 0 then phase 2 pair
        // in one tick must not confirm, restore the old clan or print anything.
        PlayerShinobiData.setClan(player, ShinobiClan.EMBER);
        AddonNetworking.CHANNEL.sendToServer(new ServerboundClanChoicePacket(0));
        AddonNetworking.CHANNEL.sendToServer(new ServerboundClanChoicePacket(2));
        server.tick();
        assertFalse(AddonPlayerData.confirmed(player));
        assertTrue(PlayerShinobiData.hasClan(player, ShinobiClan.EMBER));
        assertTrue(player.chat.isEmpty());
    }

    @Test
    void loginRepairsMembersAndRespawnKeepsTheirData() {
        // The player is built and given confirmed data before joining, as saved data would come
        // back. Joining must then grant the council jutsu and the scroll again, but not Promised
        // Land, which was never unlocked.
        ServerPlayer returning = new ServerPlayer(server.m_129783_(), "Dee");
        PlayerShinobiData.setClan(returning, ShinobiClan.SEWISH_PARODY);
        AddonPlayerData.setConfirmed(returning, true);
        AddonPlayerData.unlockCouncil(returning);
        server.m_6846_().join(returning);
        assertTrue(PlayerJutsuUnlockData.hasUnlocked(returning, JutsuType.SEWISH_COUNCIL_SESSION));
        assertFalse(PlayerJutsuUnlockData.hasUnlocked(returning, JutsuType.SEWISH_PROMISED_LAND));
        assertTrue(holds(returning, AddonItems.CLAN_SCROLL.get()));

        ServerPlayer unconfirmed = new ServerPlayer(server.m_129783_(), "Eve");
        PlayerShinobiData.setClan(unconfirmed, ShinobiClan.SEWISH_PARODY);
        // Clearing pending and ticking before the join shows that the join itself sets pending
        // again and sends the offer to the client.
        AddonPlayerData.setPending(unconfirmed, false);
        server.tick();
        client.player = unconfirmed;
        server.m_6846_().join(unconfirmed);
        server.tick();
        assertTrue(AddonPlayerData.pending(unconfirmed));
        assertEquals("The Sewish Parody clan has chosen you", render().get(0).text());

        // Respawn returns a new player object, and its addon flags must match those of the one it
        // replaces.
        ServerPlayer respawned = server.m_6846_().respawn(returning);
        assertTrue(AddonPlayerData.confirmed(respawned));
        assertTrue(AddonPlayerData.councilUnlocked(respawned));
    }

    /**
     * Puts the item's m_7968_ stack in the main hand, calls the item's m_7203_ as a right-click
     * would, and returns only the InteractionResult.
     */
    private InteractionResult use(ServerPlayer player, Item item) {
        player.hands.put(InteractionHand.MAIN_HAND, item.m_7968_());
        return item.m_7203_(player.m_9236_(), player, InteractionHand.MAIN_HAND).result();
    }

    @Test
    void scrollUnlocksBothJutsuInOrder() {
        Item scroll = AddonItems.CLAN_SCROLL.get();
        ServerPlayer outsider = Players.join(server, "Fay");
        // A non-member is refused with the members-only message.
        assertEquals(InteractionResult.FAIL, use(outsider, scroll));
        assertEquals("Only confirmed members of the Sewish Parody clan can use this.", Players.last(outsider.actionBar));

        ServerPlayer player = Players.member(server, "Gus");
        // The skill level gate comes before the jutsu point check.
        assertEquals(InteractionResult.FAIL, use(player, scroll));
        assertEquals("You need Genjutsu 250 for this.", Players.last(player.actionBar));
        PlayerSkillData.of(player).levels.put(SkillType.GENJUTSU, 250);
        // Not enough jutsu points: the host refuses the unlock, and nothing else happens.
        assertEquals(InteractionResult.FAIL, use(player, scroll));
        assertFalse(AddonPlayerData.councilUnlocked(player));
        assertFalse(holds(player, AddonItems.COUNCIL_SEAL.get()));

        // Adds the sum of both unlock costs, so the council unlock here and the Promised Land
        // unlock later can both be paid.
        PlayerShinobiData.addJutsuPoints(player, JutsuType.SEWISH_COUNCIL_SESSION.unlockCost + JutsuType.SEWISH_PROMISED_LAND.unlockCost);
        // One use unlocks only the first jutsu, Council, and hands out its seal.
        assertEquals(InteractionResult.SUCCESS, use(player, scroll));
        assertTrue(AddonPlayerData.councilUnlocked(player));
        assertTrue(holds(player, AddonItems.COUNCIL_SEAL.get()));
        assertEquals("Unlocked Council Genjutsu.", Players.last(player.chat));

        // The next use moves on to the second jutsu and its own gate, Ninjutsu 500.
        assertEquals(InteractionResult.FAIL, use(player, scroll));
        assertEquals("You need Ninjutsu 500 for this.", Players.last(player.actionBar));
        PlayerSkillData.of(player).levels.put(SkillType.NINJUTSU, 500);
        assertEquals(InteractionResult.SUCCESS, use(player, scroll));
        assertTrue(PlayerJutsuUnlockData.hasUnlocked(player, JutsuType.SEWISH_PROMISED_LAND));
        assertTrue(holds(player, AddonItems.PROMISED_LAND_SEAL.get()));
        assertEquals("Unlocked Promised Land.", Players.last(player.chat));

        // With both jutsu unlocked the scroll gives PASS, not FAIL.
        assertEquals(InteractionResult.PASS, use(player, scroll));
        assertEquals("You have unlocked every jutsu of the scroll.", Players.last(player.actionBar));
    }

    @Test
    void sealAssignsItsUnlockedJutsuToTheSelectedSlot() {
        Item seal = AddonItems.PROMISED_LAND_SEAL.get();
        ServerPlayer player = Players.member(server, "Hal");
        // A seal does nothing before its jutsu is unlocked.
        assertEquals(InteractionResult.FAIL, use(player, seal));
        assertEquals("You have not unlocked this jutsu yet.", Players.last(player.actionBar));
        PlayerJutsuUnlockData.unlock(player, JutsuType.SEWISH_PROMISED_LAND);
        // Slot 3 is selected, so the jutsu must go to slot 3 rather than slot 0.
        PlayerJutsuData.of(player).selected = 3;
        assertEquals(InteractionResult.SUCCESS, use(player, seal));
        assertEquals(JutsuType.SEWISH_PROMISED_LAND, PlayerJutsuData.of(player).slots[3]);

        List<Component> council = new ArrayList<>();
        List<Component> land = new ArrayList<>();
        // Tooltips are read with null for the other three arguments, and only the last line each
        // adds is checked.
        AddonItems.COUNCIL_SEAL.get().m_7373_(null, null, council, null);
        seal.m_7373_(null, null, land, null);
        assertEquals("Requires Genjutsu 250 and 300 chakra.", Players.last(council));
        assertEquals("Requires Ninjutsu 500 and a share of your max chakra.", Players.last(land));
    }
}
