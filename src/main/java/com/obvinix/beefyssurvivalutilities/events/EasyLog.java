/*
 * Breaks connected wood outward from a log a player breaks, spreading the work over later server
 * ticks. After a break passes the config, ban and block-type checks, SearchForWood scans the 26
 * surrounding positions. It breaks each matching block at once and queues it in newJobs as a new
 * search root. The start-of-tick handler moves newJobs into jobs and runs up to maxBlocksPerTick
 * of them, so a chain grows by at most one layer per tick. Both queues are static state shared by
 * the break handler, the tick handler, clearQueue and getQueueSize.
 */
package com.obvinix.beefyssurvivalutilities.events;

import com.obvinix.beefyssurvivalutilities.config.ModConfigs;
import com.obvinix.beefyssurvivalutilities.util.Logger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_7923;
import net.minecraft.class_8109;
import net.minecraft.class_8915;
import net.minecraft.server.MinecraftServer;

import org.jetbrains.annotations.Nullable;

public class EasyLog {

    /**
     * Blocks treated as logs. With banBirch off and leaves not allowed, only these chain, and in
     * SearchForWood they select the first of the two break sounds.
     */
    private static final class_2248[] LOGS = {class_2246.field_10431, class_2246.field_10037, class_2246.field_10511, class_2246.field_10306, class_2246.field_10533,
                                            class_2246.field_10010, class_2246.field_37545, class_2246.field_42729, class_2246.field_54715,
                                            class_2246.field_22118, class_2246.field_22111, class_2246.field_10519, class_2246.field_10436, class_2246.field_10366,
                                            class_2246.field_10254, class_2246.field_10622, class_2246.field_10244, class_2246.field_37548, class_2246.field_42732,
                                            class_2246.field_54716, class_2246.field_22119, class_2246.field_22112
    };

    /**
     * ALL_BLOCKS minus the two BANNED_LOGS entries and minus field_10539. Used when banBirch is on
     * and leaves are allowed.
     */
    private static final class_2248[] ALLOWED_BLOCKS = {class_2246.field_10431, class_2246.field_10037, class_2246.field_10306, class_2246.field_10533,
                                                    class_2246.field_10010, class_2246.field_37545, class_2246.field_42729, class_2246.field_54715,
                                                    class_2246.field_22118, class_2246.field_22111, class_2246.field_10519, class_2246.field_10436,
                                                    class_2246.field_10254, class_2246.field_10622, class_2246.field_10244, class_2246.field_37548,
                                                    class_2246.field_42732, class_2246.field_54716, class_2246.field_22119, class_2246.field_22112,
                                                    class_2246.field_10503, class_2246.field_9988, class_2246.field_10335,
                                                    class_2246.field_10098, class_2246.field_10035, class_2246.field_37551, class_2246.field_42731,
                                                    class_2246.field_54714, class_2246.field_10541, class_2246.field_22115
    };

    /**
     * LOGS plus the non-log entries. Used when banBirch is off and leaves are allowed.
     */
    private static final class_2248[] ALL_BLOCKS = {class_2246.field_10431, class_2246.field_10037, class_2246.field_10511, class_2246.field_10306, class_2246.field_10533,
                                                    class_2246.field_10010, class_2246.field_37545, class_2246.field_42729, class_2246.field_54715,
                                                    class_2246.field_22118, class_2246.field_22111, class_2246.field_10519, class_2246.field_10436, class_2246.field_10366,
                                                    class_2246.field_10254, class_2246.field_10622, class_2246.field_10244, class_2246.field_37548, class_2246.field_42732,
                                                    class_2246.field_54716, class_2246.field_22119, class_2246.field_22112,
                                                    class_2246.field_10503, class_2246.field_9988, class_2246.field_10539, class_2246.field_10335,
                                                    class_2246.field_10098, class_2246.field_10035, class_2246.field_37551, class_2246.field_42731,
                                                    class_2246.field_54714, class_2246.field_10541, class_2246.field_22115
    };

    /**
     * LOGS minus BANNED_LOGS. Used when banBirch is on and leaves are not allowed.
     */
    private static final class_2248[] ALLOWED_BLOCKS_EXCL_LEAVES = {class_2246.field_10431, class_2246.field_10037, class_2246.field_10306, class_2246.field_10533,
                                                    class_2246.field_10010, class_2246.field_37545, class_2246.field_42729, class_2246.field_54715,
                                                    class_2246.field_22118, class_2246.field_22111, class_2246.field_10519, class_2246.field_10436,
                                                    class_2246.field_10254, class_2246.field_10622, class_2246.field_10244, class_2246.field_37548,
                                                    class_2246.field_42732, class_2246.field_54716, class_2246.field_22119, class_2246.field_22112
    };

    /**
     * With banBirch on, breaking any of these triggers the damage path in onBlockBroken instead of
     * a chain.
     */
    private static final class_2248[] BANNED_LOGS = {class_2246.field_10511, class_2246.field_10366};

    /**
     * A log is replaced only when the block directly beneath it is one of these. None of them is
     * in LOGS, so in a vertical trunk only the lowest log qualifies.
     */
    private static final class_2248[] SAPLING_BLOCKS = {class_2246.field_10566, class_2246.field_10520, class_2246.field_10402, class_2246.field_10253,
                                                        class_2246.field_28685, class_2246.field_28681, class_2246.field_37576, class_2246.field_54731
    };

    // Log and stripped log types mapped to the sapling planted in their place
    private static final Map<class_2248, class_2248> LOG_TO_SAPLING = new HashMap<class_2248, class_2248>() {{
        // Every LOGS entry has a key here, and no value appears in ALL_BLOCKS, so a replanted
        // block is never picked up by a later scan.
        put(class_2246.field_10431, class_2246.field_10394);
        put(class_2246.field_10037, class_2246.field_10217);
        put(class_2246.field_10511, class_2246.field_10575);
        put(class_2246.field_10306, class_2246.field_10276);
        put(class_2246.field_10533, class_2246.field_10385);
        put(class_2246.field_10010, class_2246.field_10160);
        put(class_2246.field_37545, class_2246.field_37544);
        put(class_2246.field_42729, class_2246.field_42727);
        put(class_2246.field_54715, class_2246.field_54712);

        put(class_2246.field_22118, class_2246.field_22121);
        put(class_2246.field_22111, class_2246.field_22114);

        put(class_2246.field_10519,class_2246.field_10394);
        put(class_2246.field_10436,class_2246.field_10217);
        put(class_2246.field_10366,class_2246.field_10575);
        put(class_2246.field_10254,class_2246.field_10276);
        put(class_2246.field_10622,class_2246.field_10385);
        put(class_2246.field_10244,class_2246.field_10160);
        put(class_2246.field_37548,class_2246.field_37544);
        put(class_2246.field_42732,class_2246.field_42727);
        put(class_2246.field_54716,class_2246.field_54712);

        put(class_2246.field_22119,class_2246.field_22121);
        put(class_2246.field_22112,class_2246.field_22114);
    }
    };

    /**
     * Each tick newJobs joins the end of jobs, and any neighbour found while running them goes
     * into a fresh newJobs for the next tick. Jobs over the per-tick cap stay in jobs.
     */
    private static Queue<SearchForWoodData> jobs = new LinkedList<>();
    private static Queue<SearchForWoodData> newJobs = new LinkedList<>();

    /**
     * Called once from ModEvents. The break callback starts chains and the tick callback continues
     * them.
     */
    public static void registerEvent() {
        PlayerBlockBreakEvents.AFTER.register(EasyLog::onBlockBroken);
        ServerTickEvents.START_SERVER_TICK.register(EasyLog::onServerTick);
    }

    private static void onServerTick(MinecraftServer server) {
        class_8915 tickManager = server.method_54833();

        // Example: frozen with no stepping and no sprinting returns true, and nothing runs. Frozen
        // while stepping or sprinting, or not frozen at all, lets the jobs run.
        if (skipProcessingBecauseOfGamePaused(tickManager)) return;

        executeJobs();
    }

    private static boolean skipProcessingBecauseOfGamePaused(class_8915 tickManager) {
        boolean gameFrozen = tickManager.method_54754();
        boolean stepping = tickManager.method_54752();
        boolean sprinting = tickManager.method_54670();

        return gameFrozen && !(stepping || sprinting);
    }

    private static void executeJobs() {
        // Jobs found in this tick cannot run until the next tick.
        jobs.addAll(newJobs);
        // A fresh list, so neighbours found by the jobs run below land in it and wait for the next
        // tick instead of joining this loop.
        newJobs = new LinkedList<>();

        // The cap is read on each pass. Example: with a cap of 50 and 120 jobs, 50 run and 70 stay
        // in jobs, ahead of the next tick's newJobs.
        for (int i = 0; i < ModConfigs.get().getEasyLogAdvancedSettings().getMaxBlocksPerTick() && !jobs.isEmpty(); i++) {
            SearchForWood(jobs.remove());
        }
    }
    private static void onBlockBroken(class_1937 world, class_1657 player, class_2338 pos, class_2680 state, @Nullable class_2586 blockEntity) {
        // Only new chains are blocked here. onServerTick does not check this flag, so queued jobs
        // keep running.
        if (!ModConfigs.get().isEasyLogEnabled()) return;

        class_2248 blockType = state.method_26204();
        class_8109 damageSources = world.method_48963();

        // Both conditions are required. With banBirch off, BANNED_LOGS blocks are treated like any
        // other log.
        boolean isBanned = Arrays.asList(BANNED_LOGS).contains(blockType) && ModConfigs.get().getBanBirch();

        if (isBanned) {
            Logger.get().info("{} Tried to break a banned log!", player.method_5476());
            // The world is cast to class_3218 for the damage call. This is the AFTER callback, so
            // the block is already broken, and the return only skips chaining and replanting.
            player.method_64397((class_3218) world, damageSources.method_48830(), ModConfigs.get().getBanBirchDamage());
            player.method_7353(class_2561.method_43470("nope."), false);
            return;
        }

        // The broken block must itself be in the active list. With the leaf item held, breaking a
        // leaf-list block also starts a chain.
        if (!IsLog(blockType, AllowLeaves(player))) return;
        // Chaining proceeds only when method_5715 on the player returns true.
        if (!player.method_5715()) return;

        // The block is already gone at this point, so its replacement goes straight into the
        // emptied position.
        if (ModConfigs.get().getAutoReplant()) CheckReplantAt(pos, blockType, world);

        // The first scan runs right away inside the break event rather than through the queue.
        // Whatever it finds goes to newJobs.
        SearchForWood(new SearchForWoodData(pos, player));
    }

    /**
     * Each matching neighbour is broken and queued in the same step. A later scan therefore sees
     * whatever replaced it and cannot queue that position again unless a listed block is back
     * there.
     */
    private static void SearchForWood(SearchForWoodData data) {
        // The world is read from the stored player each time a job runs, not kept from the
        // original break event.
        class_1937 world = data.Player.method_37908();

        for(int z = -1; z < 2; z++) {
            for(int y = -1; y < 2; y++) {
                for(int x = -1; x < 2; x++) {
                    // Skips the root itself, leaving the other 26 positions of the 3x3x3 cube.
                    if(x == 0 && y == 0 && z == 0) continue;

                    int checkX = data.RootPos.method_10263() + x, checkY = data.RootPos.method_10264() + y, checkZ = data.RootPos.method_10260() + z;
                    class_2338 checkBlockPos = new class_2338(checkX, checkY, checkZ);
                    class_2680 checkBlock = world.method_8320(checkBlockPos);
                    class_2248 checkBlockType = checkBlock.method_26204();

                    // Uses this job's leaf flag, fixed when the job was constructed.
                    if (!IsLog(checkBlockType, data.BreakLeaves)) continue;

                    // The constructor re-reads the player's held item, so each new job's leaf
                    // permission follows what the player holds at the moment it is queued.
                    newJobs.add(new SearchForWoodData(checkBlockPos, data.Player));

                    // Blocks in LOGS get field_15215; any other match gets field_15037.
                    class_3414 blockSound = Arrays.asList(LOGS).contains(checkBlockType) ? class_3417.field_15215 : class_3417.field_15037;
                    world.method_8486(checkX, checkY, checkZ, blockSound, class_3419.field_15245, 1.0F, 1.0F, true);

                    world.method_8651(checkBlockPos, true, data.Player);

                    // Leaf-list blocks have no key in LOG_TO_SAPLING, so only logs can be
                    // replaced.
                    if (ModConfigs.get().getAutoReplant()) {
                        CheckReplantAt(checkBlockPos, checkBlockType, world);
                    }
                }
            }
        }
    }

    /**
     * Example: a log broken at (10, 64, 10) with a SAPLING_BLOCKS block at (10, 63, 10) gets its
     * mapped block set at (10, 64, 10), and a sound plays there. Otherwise nothing changes.
     */
    private static void CheckReplantAt(class_2338 logBlockPos, class_2248 blockType, class_1937 world) {
        class_2338 blockBeneathPos = new class_2338(logBlockPos.method_10263(), logBlockPos.method_10264() - 1, logBlockPos.method_10260());

        if (!Arrays.asList(SAPLING_BLOCKS).contains(world.method_8320(blockBeneathPos).method_26204())) return;
        if (!LOG_TO_SAPLING.containsKey(blockType)) return;

        //Replace with Sapling
        world.method_8501(logBlockPos, LOG_TO_SAPLING.get(blockType).method_9564());
        world.method_8486(logBlockPos.method_10263(), logBlockPos.method_10264(), logBlockPos.method_10260(), class_3417.field_14653, class_3419.field_15245, 1.0F, 1.0F, true);
    }

    /**
     * Picks one of four lists from two flags. With banBirch on, it uses ALLOWED_BLOCKS when leaves
     * are allowed and ALLOWED_BLOCKS_EXCL_LEAVES when not. With banBirch off, it uses ALL_BLOCKS
     * or LOGS. Each call wraps the array in a list and scans it linearly.
     */
    private static boolean IsLog(class_2248 block, boolean allowLeaves) {
        if (ModConfigs.get().getBanBirch()) {
            return Arrays.asList(allowLeaves ? ALLOWED_BLOCKS : ALLOWED_BLOCKS_EXCL_LEAVES).contains(block);
        }

        return Arrays.asList(allowLeaves ? ALL_BLOCKS : LOGS).contains(block);
    }

    /**
     * One pending scan: the centre position, the player credited with the breaks, and whether
     * leaf-list blocks may be broken.
     */
    private static class SearchForWoodData {

        public class_2338 RootPos;
        public class_1657 Player;
        public boolean BreakLeaves;

        public SearchForWoodData(class_2338 rootPos, class_1657 player) {
            this.RootPos = rootPos;
            this.Player = player;
            this.BreakLeaves = EasyLog.AllowLeaves(player);
        }
    }

    private static boolean AllowLeaves(class_1657 player) {
        // Compares item identity with the registry entry for the configured id. An unregistered id matches no item.
        return player.method_6079().method_7909() == class_7923.field_41178.method_10223(class_2960.method_60654(ModConfigs.get().getLeafIncludeItem())).map(entry -> entry.comp_349()).orElse(null);
    }

    /**
     * The reported count is the size of both queues taken before clearing.
     */
    public static int clearQueue() {
        int jobsCleared = getQueueSize();

        // Only pending scans are dropped. Chains stop where they are, and blocks already broken
        // stay broken.
        jobs.clear();
        newJobs.clear();

        return jobsCleared;
    }

    /**
     * Counts every queued job, in both queues.
     */
    public static int getQueueSize() {
        return jobs.size() + newJobs.size();
    }
}
