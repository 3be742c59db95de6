package org.miriro.sewishparodyaddon;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.RegisterEvent;

/**
 * The start: loads the addon as Forge does, starts the stand-in dedicated server and runs each line
 * typed on standard input as an operator's console command, printing the feedback.
 */
public final class ExampleServer {
    private static boolean loaded;

    private ExampleServer() {
    }

    public static void main(String[] args) throws IOException {
        MinecraftServer server = start(new HashMap<>());
        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            CommandSourceStack console = new CommandSourceStack(server, 4);
            try {
                server.commands.execute(line.strip().replaceFirst("^/", ""), console);
                console.feedback.stream().map(Component::getString).forEach(System.out::println);
            } catch (CommandSyntaxException e) {
                System.out.println(e.getMessage());
            }
        }
    }

    /** Forge's part, once per game: construct the mod, fill its registries, run common setup and its queued work. */
    static synchronized void load() {
        if (loaded) {
            return;
        }
        FMLJavaModLoadingContext context = new FMLJavaModLoadingContext();
        new SewishParodyAddon(context);
        context.getModEventBus().post(new RegisterEvent());
        FMLCommonSetupEvent setup = new FMLCommonSetupEvent();
        context.getModEventBus().post(setup);
        setup.runQueuedWork();
        loaded = true;
    }

    /** The dedicated server's part: a server on the given world data, with the commands registered. */
    static MinecraftServer start(Map<String, CompoundTag> worldData) {
        load();
        MinecraftServer server = new MinecraftServer(worldData);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(server.commands));
        return server;
    }
}
