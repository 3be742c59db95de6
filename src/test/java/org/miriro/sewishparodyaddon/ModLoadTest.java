/*
 * Checks what loading the addon through ExampleServer sets up: the three items and their classes,
 * and the creative tab's title, icon and item order. It also checks the host registry entries for
 * the clan, slot actions and jutsu, and the network channel in both directions. Finally it checks
 * the command registered by the event listener, which ExampleServer.main runs from standard input.
 */
package org.miriro.sewishparodyaddon;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import org.junit.jupiter.api.Test;

import org.miriro.mod.JutsuType;
import org.miriro.mod.ShinobiAddonRegistry;
import org.miriro.mod.ShinobiClan;

class ModLoadTest {
    @Test
    void loadingRegistersItemsTabHostHooksChannelAndEvents() {
        // Starting a server runs ExampleServer.load, which builds the mod once per run, so this
        // checks the registrations whichever test came first.
        MinecraftServer server = ExampleServer.start(new HashMap<>());
        Item scroll = AddonItems.CLAN_SCROLL.get();
        Item council = AddonItems.COUNCIL_SEAL.get();
        Item land = AddonItems.PROMISED_LAND_SEAL.get();
        assertInstanceOf(AddonClanScrollItem.class, scroll);
        assertInstanceOf(AddonJutsuItem.class, council);

        CreativeModeTab tab = AddonCreativeTabs.MAIN.get();
        assertEquals("Sewish Parody", tab.m_40786_().getString());
        assertSame(scroll, tab.m_40787_().m_41720_());
        // The display items must come in this order: scroll, council seal, Promised Land seal.
        assertEquals(List.of(scroll, council, land), tab.m_260957_().stream().map(ItemStack::m_41720_).toList());

        assertNotNull(ShinobiAddonRegistry.CLANS.get(ShinobiClan.SEWISH_PARODY));
        // Exactly these two slot action ids and these two jutsu are expected, so an extra
        // registration fails the test.
        assertEquals(Set.of("sewish_parody_addon:council_genjutsu", "sewish_parody_addon:promised_land_genjutsu"),
                ShinobiAddonRegistry.SLOT_ACTIONS.keySet());
        assertEquals(Set.of(JutsuType.SEWISH_COUNCIL_SESSION, JutsuType.SEWISH_PROMISED_LAND), ShinobiAddonRegistry.JUTSU.keySet());

        // Both packets are registered on the channel: each is sent, and the clientbound one arrives.
        ServerPlayer player = Players.join(server, "Ada");
        Minecraft.m_91087_().player = player;
        // Phase 2 goes to the client and an answer of phase 0 goes to the server. After one tick
        // the player has received only the clientbound packet, whose handler opens the clan screen
        // that is cleared below.
        AddonNetworking.sendChoice(player, 2);
        AddonNetworking.CHANNEL.sendToServer(new ServerboundClanChoicePacket(0));
        server.tick();
        assertEquals(List.of(new ClientboundClanChoicePacket(2)), player.f_8906_.received);
        Minecraft.m_91087_().m_91152_(null);
    }

    @Test
    void exampleAnswersTheCooldownTypedOnItsInput() throws Exception {
        // The real streams are saved and restored in finally, so a failure does not leave later
        // tests reading and printing through the byte streams.
        InputStream in = System.in;
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            System.setIn(new ByteArrayInputStream("sewishnews cooldown\n".getBytes(StandardCharsets.UTF_8)));
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            // main returns once the one-line input reaches end of stream.
            ExampleServer.main(new String[0]);
        } finally {
            System.setIn(in);
            System.setOut(out);
        }
        // The command answers only because AddonEvents got the RegisterCommandsEvent from the bus.
        assertEquals("The news cooldown is 45 seconds.", printed.toString(StandardCharsets.UTF_8).strip());
    }
}
