/*
 * Runs the mod end to end on a server started once and checks chopping, leaves, replanting, the
 * birch ban, the per-tick cap, frozen ticks, the config file and the two easylog commands.
 * startOnce deletes the config file before the single start and keeps the returned dispatcher for
 * all tests. Before each test, freshState puts a new default ModConfig into the mod's static
 * config field, empties the chop queue and makes the player sneak. World, player and server are
 * new per test instance.
 */
package com.obvinix.beefyssurvivalutilities;

import static org.junit.jupiter.api.Assertions.*;

import blue.endless.jankson.Jankson;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.obvinix.beefyssurvivalutilities.config.ModConfig;
import com.obvinix.beefyssurvivalutilities.config.ModConfigs;
import com.obvinix.beefyssurvivalutilities.events.EasyLog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.api.ClientModInitializer;
import net.minecraft.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

/**
 * The mod started once, as the stand-in server starts it; each test has a fresh world and the default config.
 */
class ModTest {

    /**
     * Relative to the working directory; startOnce deletes it first so the single start finds no
     * file, and the first-start test reads the defaults written here.
     */
    static final Path CONFIG = Path.of("config", "beefyssurvivalutilities.json5");
    static CommandDispatcher<class_2168> dispatcher;

    final class_3218 world = new class_3218();
    final class_1657 player = new class_1657("Steve", world);
    final MinecraftServer server = new MinecraftServer();

    @BeforeAll
    static void startOnce() throws Exception {
        if (dispatcher != null) return;
        Files.deleteIfExists(CONFIG);
        dispatcher = Main.start();
    }

    /**
     * Resets the static state that the per-instance fields cannot: the config that config() edits,
     * and the chop queue, whose leftover jobs would otherwise run in this test's ticks.
     */
    @BeforeEach
    void freshState() throws Exception {
        set(BeefysSurvivalUtilities.class, null, "config", new ModConfig());
        EasyLog.clearQueue();
        // Chains start only from a sneaking break, so tests that need otherwise turn it off.
        player.sneaking = true;
    }

    /**
     * getDeclaredField sees only fields declared on type itself; target is null for a static
     * field.
     */
    static void set(Class<?> type, Object target, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(target, value);
    }

    void config(String name, Object value) throws Exception {
        set(ModConfig.class, ModConfigs.get(), name, value);
    }

    void maxBlocksPerTick(int max) throws Exception {
        ModConfig.AdvancedEasyLog settings = new ModConfig.AdvancedEasyLog();
        set(ModConfig.AdvancedEasyLog.class, settings, "maxBlocksPerTick", max);
        config("advancedEasyLog", settings);
    }

    void place(String id, int x, int y, int z) {
        // An id that no block was made with gives null from BY_ID and so a NullPointerException.
        world.method_8501(new class_2338(x, y, z), class_2248.BY_ID.get(id).method_9564());
    }

    String at(int x, int y, int z) {
        return world.method_8320(new class_2338(x, y, z)).method_26204().toString();
    }

    void breakAt(int x, int y, int z) {
        Main.breakBlock(world, player, new class_2338(x, y, z));
    }

    /** An oak trunk on dirt from y 1 up, at x 0 and, when wide, at x 1 too. */
    void trunk(int height, boolean wide) {
        // x covers 0 only, or 0 and 1 when wide, so trunk(3, true) places 2 dirt and 6 logs.
        for (int x = 0; x <= (wide ? 1 : 0); x++) {
            place("dirt", x, 0, 0);
            for (int y = 1; y <= height; y++) place("oak_log", x, y, 0);
        }
    }

    void holdStick() {
        player.offHand = new class_1799(class_7923.field_41178.method_10223(class_2960.method_60654("stick")).get().comp_349());
    }

    static String printed(Executable action) throws Throwable {
        // The real stream is put back in finally, so a throwing action still restores it.
        PrintStream out = System.out;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        System.setOut(new PrintStream(bytes, true));
        try {
            action.execute();
        } finally {
            System.setOut(out);
        }
        return bytes.toString();
    }

    int run(String command, int level) throws CommandSyntaxException {
        return dispatcher.execute(command, new class_2168(level));
    }

    @Test
    void serverStartRegistersEventsAndCommands() throws Exception {
        assertEquals(0, run("easylog getnumchopjobs", 4));
        trunk(2, false);
        breakAt(0, 1, 0);
        assertEquals("air", at(0, 2, 0));
    }

    @Test
    void clientStartRegistersNothing() throws Throwable {
        var mod = Jankson.builder().build().load(getClass().getResourceAsStream("/fabric.mod.json"));
        String client = mod.getObject("entrypoints").get(String[].class, "client")[0];
        ((ClientModInitializer) Class.forName(client).getDeclaredConstructor().newInstance()).onInitializeClient();
        trunk(2, false);
        // Each sound appears once, so the client start added no second break handler.
        assertEquals("sound block.grass.place at 0 1 0\nsound block.wood.break at 0 2 0\n", printed(() -> breakAt(0, 1, 0)));
    }

    @Test
    void firstStartWritesDefaultsAndAnEditedSettingIsReadAtNextStart() throws Exception {
        String written = Files.readString(CONFIG);
        assertTrue(written.contains("\"maxBlocksPerTick\": 50") && written.contains("\"leafIncludeItem\": \"minecraft:stick\""), written);
        // Only two settings, one nested in its group; every other key must keep its default on
        // reading.
        Files.writeString(CONFIG, "{ banBirchDamage: 7, advancedEasyLog: { maxBlocksPerTick: 3 } }");
        ModConfig[] loaded = new ModConfig[1];
        ModConfigs.setup(config -> loaded[0] = config);
        assertEquals(7, loaded[0].getBanBirchDamage());
        assertEquals(3, loaded[0].getEasyLogAdvancedSettings().getMaxBlocksPerTick());
        assertEquals("minecraft:stick", loaded[0].getLeafIncludeItem());
        assertTrue(loaded[0].isEasyLogEnabled() && loaded[0].getAutoReplant());
    }

    @Test
    void sneakingBreakChopsTheTreeOneRingPerTick() throws Throwable {
        trunk(4, false);
        String sounds = printed(() -> breakAt(0, 1, 0));
        // For 4 logs: the break takes y 1 and clears y 2 at once, then each tick clears one more
        // level.
        assertEquals("air oak_log", at(0, 2, 0) + " " + at(0, 3, 0));
        sounds += printed(() -> Main.tick(server, 1));
        assertEquals("air oak_log", at(0, 3, 0) + " " + at(0, 4, 0));
        sounds += printed(() -> Main.tick(server, 1));
        assertEquals("air", at(0, 4, 0));
        // Limit -1 keeps trailing empty parts, so parts minus one counts every occurrence, even at
        // the very end; 3 are the logs at y 2, 3 and 4.
        assertEquals(3, sounds.split("block.wood.break", -1).length - 1);
    }

    @Test
    void onlyASneakingBreakOfALogWhileEnabledChains() throws Exception {
        trunk(3, false);
        player.sneaking = false;
        // Neither a non-sneaking break of a log nor a sneaking break of dirt starts a chain.
        breakAt(0, 1, 0);
        player.sneaking = true;
        breakAt(0, 0, 0);
        Main.tick(server, 3);
        assertEquals("oak_log", at(0, 2, 0));
        config("easyLogEnabled", false);
        breakAt(0, 2, 0);
        Main.tick(server, 3);
        assertEquals("oak_log", at(0, 3, 0));
    }

    @Test
    void leavesJoinOnlyWithTheItemInTheOffHand() throws Exception {
        trunk(1, false);
        place("oak_leaves", 0, 2, 0);
        // Meets the leaves only at a corner, x and y both one off, so its removal shows that
        // diagonal neighbours and wart blocks join too.
        place("nether_wart_block", 1, 3, 0);
        breakAt(0, 1, 0);
        assertEquals("oak_leaves", at(0, 2, 0));
        holdStick();
        trunk(1, false);
        breakAt(0, 1, 0);
        Main.tick(server, 2);
        assertEquals("air air", at(0, 2, 0) + " " + at(1, 3, 0));
        // An id with no registered item must not stop chopping; the log at y 2 still goes.
        config("leafIncludeItem", "minecraft:no_such_item");
        trunk(2, false);
        breakAt(0, 1, 0);
        assertEquals("air", at(0, 2, 0));
    }

    @Test
    void replantSetsTheLogsOwnSaplingOnSoilOnlyAndOnlyForLogs() throws Exception {
        trunk(2, false);
        place("dirt", -1, 0, 0);
        place("spruce_log", -1, 1, 0);
        place("stripped_oak_log", 1, 1, 1);
        place("dirt", 1, 0, 0);
        place("spruce_leaves", 1, 1, 0);
        holdStick();
        breakAt(0, 1, 0);
        // Read right after the break, as each block checked is one of its 26 neighbours: the oak
        // base and the spruce log, on dirt, get their own sapling; the stripped log has no soil,
        // the leaves are no log, and y 2 stands on a log.
        assertEquals("oak_sapling spruce_sapling air air air",
                at(0, 1, 0) + " " + at(-1, 1, 0) + " " + at(1, 1, 1) + " " + at(1, 1, 0) + " " + at(0, 2, 0));
    }

    @Test
    void autoReplantOffLeavesNoSapling() throws Exception {
        config("autoReplant", false);
        trunk(2, true);
        breakAt(0, 1, 0);
        assertEquals("air air", at(0, 1, 0) + " " + at(1, 1, 0));
    }

    @Test
    void bannedBirchHurtsWithoutChainingAndBirchNeverJoins() throws Throwable {
        config("banBirch", true);
        place("stripped_birch_log", 0, 1, 0);
        place("birch_log", 0, 2, 0);
        assertEquals("to Steve: nope.\n", printed(() -> breakAt(0, 1, 0)));
        // Health starts at 20, so 16 means the ban dealt 4 with the default config, and the log
        // above stays.
        assertEquals(16, player.health);
        assertEquals("birch_log", at(0, 2, 0));
        holdStick();
        place("oak_log", 1, 1, 0);
        place("birch_leaves", 1, 2, 1);
        breakAt(1, 1, 0);
        Main.tick(server, 2);
        // banBirch is still on; the birch log and leaves are corner neighbours of the oak, inside
        // the first ring, yet both stay.
        assertEquals("birch_log birch_leaves", at(0, 2, 0) + " " + at(1, 2, 1));
    }

    @Test
    void aTickRunsAtMostTheCapAndLeavesTheRestQueued() throws Exception {
        maxBlocksPerTick(1);
        for (int x = -1; x <= 1; x++) place("oak_log", x, 1, 10);
        place("oak_log", 0, 1, 11);
        breakAt(0, 1, 10);
        Main.tick(server, 1);
        // Three logs touch the broken one; at a cap of 1, one tick later 2 jobs remain.
        assertEquals(2, EasyLog.getQueueSize());
        trunk(5, true);
        breakAt(0, 1, 0);
        Main.tick(server, 40);
        for (int y = 2; y <= 5; y++) assertEquals("air", at(1, y, 0));
        maxBlocksPerTick(0);
        trunk(3, false);
        breakAt(0, 1, 0);
        Main.tick(server, 3);
        // A cap of 0 runs nothing, so the job from the break stays and y 3 keeps its log.
        assertEquals(1, EasyLog.getQueueSize());
        assertEquals("oak_log", at(0, 3, 0));
    }

    @Test
    void queuedJobsWaitWhileFrozenUnlessSteppingOrSprinting() throws Exception {
        trunk(4, false);
        breakAt(0, 1, 0);
        // Freezing, stepping and sprinting are fields on the server's tick manager; y 2 went with
        // the break, so y 3 and y 4 show what each tick did.
        class_8915 tickManager = server.method_54833();
        tickManager.frozen = true;
        Main.tick(server, 2);
        assertEquals("oak_log", at(0, 3, 0));
        tickManager.stepping = true;
        Main.tick(server, 1);
        assertEquals("air", at(0, 3, 0));
        tickManager.stepping = false;
        tickManager.sprinting = true;
        Main.tick(server, 1);
        assertEquals("air", at(0, 4, 0));
    }

    @Test
    void getNumChopJobsCountsTheQueuedJobsForLevelFourOnly() throws Throwable {
        trunk(3, true);
        breakAt(0, 1, 0);
        int[] result = new int[1];
        assertEquals("There are 3 chop-jobs in the queue\n", printed(() -> result[0] = run("easylog getnumchopjobs", 4)));
        assertEquals(3, result[0]);
        // Both commands need level 4, so at level 3 execute throws.
        assertThrows(CommandSyntaxException.class, () -> run("easylog getnumchopjobs", 3));
        assertThrows(CommandSyntaxException.class, () -> run("easylog stopchopjobs", 3));
    }

    @Test
    void stopChopJobsEmptiesTheQueues() throws Throwable {
        maxBlocksPerTick(1);
        trunk(4, true);
        breakAt(0, 1, 0);
        Main.tick(server, 1);
        int[] result = new int[1];
        // At a cap of 1 one tick has run, leaving 2 jobs; stopping returns and prints that count.
        assertEquals("Successfully stopped 2 enqueued chop-jobs\n", printed(() -> result[0] = run("easylog stopchopjobs", 4)));
        assertEquals(2, result[0]);
        Main.tick(server, 3);
        assertEquals("oak_log", at(0, 3, 0));
        assertEquals(0, run("easylog getnumchopjobs", 4));
    }
}
