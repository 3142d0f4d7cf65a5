// Stand-in for the game's server (the game cannot be had here). It loads the mod as Fabric does, then plays one
// world and one player from standard input, an action a line: setblock X Y Z ID, hold ITEM, sneak on|off,
// break X Y Z, tick [N], freeze on|off, step, op LEVEL, /COMMAND, show.
package net.minecraft.server;

import blue.endless.jankson.Jankson;
import blue.endless.jankson.JsonObject;

import com.mojang.brigadier.CommandDispatcher;

import java.util.Comparator;
import java.util.Scanner;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2168;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_7923;
import net.minecraft.class_8915;

/**
 * Runs the mod's main entrypoints and collects its commands in one dispatcher, then applies each
 * stdin action to one world, player and command source, printing any thrown exception as "error:"
 * so that one bad line does not end the run.
 */
public class Main {

    /** Calls onInitialize on each "main" entrypoint that fabric.mod.json names, then has the commands registered. */
    public static CommandDispatcher<class_2168> start() throws Exception {
        JsonObject mod = Jankson.builder().build().load(Main.class.getResourceAsStream("/fabric.mod.json"));
        // Only "main" entrypoints run here; Fabric on a dedicated server also runs "server"
        // entrypoints.
        for (String entrypoint : mod.getObject("entrypoints").get(String[].class, "main")) {
            ((ModInitializer) Class.forName(entrypoint).getDeclaredConstructor().newInstance()).onInitialize();
        }
        CommandDispatcher<class_2168> dispatcher = new CommandDispatcher<>();
        // Registry access and environment are passed as null, where Fabric passes real ones, so a
        // callback that uses them throws here.
        CommandRegistrationCallback.EVENT.invoker().register(dispatcher, null, null);
        return dispatcher;
    }

    public static void main(String[] args) throws Exception {
        CommandDispatcher<class_2168> dispatcher = start();
        MinecraftServer server = new MinecraftServer();
        class_8915 tickManager = server.method_54833();
        class_3218 world = new class_3218();
        class_1657 player = new class_1657("Player", world);
        class_2168 source = new class_2168(4);
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            String line = input.nextLine().trim();
            String[] words = line.split("\\s+");
            try {
                switch (words[0]) {
                    case "setblock" -> world.method_8501(pos(words), class_2248.BY_ID.get(words[4]).method_9564());
                    case "hold" -> {
                        class_2960 id = class_2960.method_60654(words[1]);
                        class_1792 item = class_7923.field_41178.method_10223(id).map(class_7923.Entry::comp_349)
                                .orElseGet(() -> class_7923.field_41178.register(id, new class_1792()));
                        player.offHand = new class_1799(item);
                    }
                    case "sneak" -> player.sneaking = words[1].equals("on");
                    case "break" -> breakBlock(world, player, pos(words));
                    case "tick" -> tick(server, words.length > 1 ? Integer.parseInt(words[1]) : 1);
                    case "freeze" -> tickManager.frozen = words[1].equals("on");
                    case "step" -> {
                        tickManager.stepping = true;
                        tick(server, 1);
                        tickManager.stepping = false;
                    }
                    case "op" -> source.level = Integer.parseInt(words[1]);
                    case "show" -> world.blocks.entrySet().stream()
                            .filter(block -> block.getValue().method_26204() != class_2246.field_10124)
                            .sorted(Comparator.comparing(block -> block.getKey(), Comparator.comparingInt(class_2338::method_10263)
                                    .thenComparingInt(class_2338::method_10264).thenComparingInt(class_2338::method_10260)))
                            .forEach(block -> System.out.println(block.getKey() + " " + block.getValue().method_26204()));
                    default -> {
                        if (line.startsWith("/")) {
                            System.out.println("result " + dispatcher.execute(line.substring(1), source));
                        } else if (!line.isEmpty()) {
                            System.out.println("unknown action: " + line);
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
        }
    }

    /** The world sets the block to air, then the mod hears of it with the old state. */
    public static void breakBlock(class_3218 world, class_1657 player, class_2338 pos) {
        class_2680 state = world.method_8320(pos);
        world.method_8651(pos, true, player);
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(world, player, pos, state, null);
    }

    public static void tick(MinecraftServer server, int times) {
        for (int i = 0; i < times; i++) {
            // Only the start event fires here; the real server also fires END_SERVER_TICK on every
            // tick.
            ServerTickEvents.START_SERVER_TICK.invoker().onStartTick(server);
        }
    }

    private static class_2338 pos(String[] words) {
        return new class_2338(Integer.parseInt(words[1]), Integer.parseInt(words[2]), Integer.parseInt(words[3]));
    }
}
