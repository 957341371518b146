/*
 * Runs timed power outages in two dimensions and a per-player timer for rare bacteria spawns in
 * level zero, all from a static tick that steps both dimensions and then the bacteria timer. Each
 * dimension has a BlackoutState that holds its cooldown, its remaining and total blackout ticks,
 * the fluorescent-light positions it has touched, and the UUIDs of the smilers it spawned. While a
 * blackout runs, ceiling lights near players are re-evaluated by shouldLightBeOn, which fades them
 * out and back in with a scattered per-position pattern. applyLightingState makes one chunk's
 * ceiling lights match the current state. end relights the tracked lights, removes the spawned
 * smilers and rolls a new cooldown.
 */
package com.obnevio.backrooms;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.minecraft.class_1297;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_5321;
import net.minecraft.class_5819;
import net.minecraft.server.MinecraftServer;

/** Owns temporary level-0 and level-1 power outages and rare level-0 bacteria spawns. */
public final class BlackoutManager {
    private static final int LIGHT_SCAN_RADIUS = 48;
    /**
     * The first spawn for a player comes 8 to 14 minutes after their timer is created; later
     * spawns come every 10 to 17 minutes. These values are in ticks.
     */
    private static final int BACTERIA_FIRST_MIN_TICKS = 20 * 60 * 8;
    private static final int BACTERIA_FIRST_VARIANCE_TICKS = 20 * 60 * 6;
    private static final int BACTERIA_REPEAT_MIN_TICKS = 20 * 60 * 10;
    private static final int BACTERIA_REPEAT_VARIANCE_TICKS = 20 * 60 * 7;
    private static final class_5819 RANDOM = class_5819.method_43047();
    /**
     * Per-player ticks left until the next bacteria attempt. The timer drops by 20 on each
     * once-per-second check and is pruned for players who are no longer online.
     */
    private static final Map<UUID, Integer> BACTERIA_SPAWN_TIMERS = new HashMap<>();

    /**
     * The first cooldown is 400 ticks (20 s) for level zero and 900 ticks (45 s) for level one.
     * The boolean marks the level-one state.
     */
    private static final BlackoutState LEVEL_ZERO = new BlackoutState(BackroomsMod.LEVEL_ZERO, LevelZeroGenerator.CEILING_Y, LevelZeroGenerator.ROOM_MIN_Y, false, 20 * 20);
    private static final BlackoutState LEVEL_ONE = new BlackoutState(BackroomsMod.LEVEL_ONE, LevelOneGenerator.CEILING_Y, LevelOneGenerator.ROOM_MIN_Y, true, 20 * 45);

    private BlackoutManager() {
    }

    public static boolean isActive() {
        return LEVEL_ZERO.isActive() || LEVEL_ONE.isActive();
    }

    public static boolean isActive(class_5321<class_1937> dimension) {
        BlackoutState state = stateFor(dimension);
        return state != null && state.isActive();
    }

    public static void tick(MinecraftServer server) {
        tickState(server, LEVEL_ZERO);
        tickState(server, LEVEL_ONE);
        tickRareBacteria(server);
    }

    /**
     * Looks only at the 16×16 columns at the state's ceiling height inside this chunk. Each
     * fluorescent light is switched only when its LIT value differs, and it is kept in the tracked
     * set only while a blackout is active.
     */
    public static void applyLightingState(class_3218 level, class_2818 chunk) {
        BlackoutState blackout = stateFor(level.method_27983());
        if (blackout == null) {
            return;
        }
        int minX = chunk.method_12004().method_8326();
        int minZ = chunk.method_12004().method_8328();
        for (int x = minX; x < minX + 16; x++) {
            for (int z = minZ; z < minZ + 16; z++) {
                class_2338 pos = new class_2338(x, blackout.ceilingY, z);
                class_2680 state = chunk.method_8320(pos);
                if (!state.method_27852(BackroomsBlocks.FLUORESCENT_LIGHT)) {
                    continue;
                }
                boolean shouldBeLit = shouldLightBeOn(blackout, pos);
                if (state.method_11654(FluorescentLightBlock.LIT) != shouldBeLit) {
                    chunk.method_12010(pos, state.method_11657(FluorescentLightBlock.LIT, shouldBeLit), 18);
                }
                if (blackout.isActive()) {
                    blackout.trackedLights.add(pos.method_10063());
                } else {
                    blackout.trackedLights.remove(pos.method_10063());
                }
            }
        }
    }

    private static void tickState(MinecraftServer server, BlackoutState state) {
        if (state.isActive()) {
            state.blackoutTicks--;
            // The fade length is a quarter of the duration, clamped to the range 20..80. For level
            // zero, 2400/4 = 600 is clamped to 80. For a 200-tick level-one blackout, the fade
            // length is 50.
            int elapsed = state.durationTicks - state.blackoutTicks;
            int transitionTicks = Math.min(80, Math.max(20, state.durationTicks / 4));
            boolean transitioning = elapsed < transitionTicks || state.blackoutTicks < transitionTicks;
            int updateInterval = transitioning ? 3 : 10;
            // The counter is decremented before this check, so the update also runs on the final
            // tick at 0, just before end relights everything.
            if (state.blackoutTicks % updateInterval == 0) {
                updateLightsAroundPlayers(server, state);
            }
            if (state.blackoutTicks <= 0) {
                end(server, state);
            }
            return;
        }

        // Cooldown only counts down while at least one player is in the dimension.
        if (!hasPlayerInDimension(server, state.dimension)) {
            return;
        }
        if (state.cooldownTicks > 0) {
            state.cooldownTicks--;
            return;
        }
        // Level one starts as soon as its cooldown ends. Level zero instead tries once per second,
        // with a 1 in 38 chance, and only while SanityManager reports a low-sanity player; its
        // cooldown stays at zero while it waits.
        if (state.levelOne) {
            start(server, state);
        } else if (server.method_3780() % 20 == 0 && SanityManager.hasLowSanityPlayer(server)
                && RANDOM.method_43048(38) == 0) {
            start(server, state);
        }
    }

    private static void start(MinecraftServer server, BlackoutState state) {
        // Level one lasts 10 to 30 seconds (200 to 600 ticks). Level zero always lasts 2400 ticks.
        state.durationTicks = state.levelOne
                ? 20 * (10 + RANDOM.method_43048(21))
                : 20 * 120;
        state.blackoutTicks = state.durationTicks;
        // At elapsed 0 the darkness percent is 0, and every hash value is at least 0, so this
        // first pass leaves all lights on and only records them in the tracked set.
        updateLightsAroundPlayers(server, state);
        class_3218 level = server.method_3847(state.dimension);
        if (level != null) {
            for (class_3222 player : server.method_3760().method_14571()) {
                // In level one every player in the dimension gets 5 to 8 smilers. In level zero
                // only players with sanity of 50 or less get 1 or 2.
                if (!player.method_51469().method_27983().equals(state.dimension)
                        || (!state.levelOne && SanityManager.get(player) > 50)) {
                    continue;
                }
                int smilerCount = state.levelOne ? 5 + RANDOM.method_43048(4) : 1 + RANDOM.method_43048(2);
                for (int i = 0; i < smilerCount; i++) {
                    spawnBlackoutSmiler(level, player, state);
                }
            }
        }
        SanityManager.syncAll(server);
    }

    private static void end(MinecraftServer server, BlackoutState state) {
        class_3218 level = server.method_3847(state.dimension);
        if (level != null) {
            // Lights in unloaded positions are skipped here; the clear below discards them along
            // with everything else.
            Iterator<Long> iterator = state.trackedLights.iterator();
            while (iterator.hasNext()) {
                class_2338 pos = class_2338.method_10092(iterator.next());
                if (!level.method_22340(pos)) {
                    continue;
                }
                class_2680 blockState = level.method_8320(pos);
                if (blockState.method_27852(BackroomsBlocks.FLUORESCENT_LIGHT)) {
                    level.method_8652(pos, blockState.method_11657(FluorescentLightBlock.LIT, true), 3);
                }
                iterator.remove();
            }
            // Only smilers still present in this level are removed; missing UUIDs are simply
            // dropped by the clear.
            for (UUID entityId : state.activeMonsters) {
                class_1297 entity = level.method_66347(entityId);
                if (entity != null) {
                    entity.method_31472();
                }
            }
        }
        state.trackedLights.clear();
        state.activeMonsters.clear();
        // nextInt(51) gives a level-one cooldown of 35 to 85 seconds; nextInt(36) gives a
        // level-zero cooldown of 35 to 70 seconds.
        state.cooldownTicks = state.levelOne
                ? 20 * (35 + RANDOM.method_43048(51))
                : 20 * (35 + RANDOM.method_43048(36));
        SanityManager.syncAll(server);
    }

    /**
     * For each player in the dimension, scans a (2*48+1)² = 9409-column square at ceiling height,
     * skipping unloaded positions. Every light found is tracked, whether or not it changed.
     */
    private static void updateLightsAroundPlayers(MinecraftServer server, BlackoutState state) {
        class_3218 level = server.method_3847(state.dimension);
        if (level == null) {
            return;
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            if (!player.method_51469().method_27983().equals(state.dimension)) {
                continue;
            }
            int centerX = player.method_24515().method_10263();
            int centerZ = player.method_24515().method_10260();
            for (int x = centerX - LIGHT_SCAN_RADIUS; x <= centerX + LIGHT_SCAN_RADIUS; x++) {
                for (int z = centerZ - LIGHT_SCAN_RADIUS; z <= centerZ + LIGHT_SCAN_RADIUS; z++) {
                    class_2338 pos = new class_2338(x, state.ceilingY, z);
                    if (level.method_22340(pos)) {
                        class_2680 blockState = level.method_8320(pos);
                        if (blockState.method_27852(BackroomsBlocks.FLUORESCENT_LIGHT)) {
                            boolean shouldBeLit = shouldLightBeOn(state, pos);
                            if (blockState.method_11654(FluorescentLightBlock.LIT) != shouldBeLit) {
                                level.method_8652(pos, blockState.method_11657(FluorescentLightBlock.LIT, shouldBeLit), 3);
                            }
                            state.trackedLights.add(pos.method_10063());
                        }
                    }
                }
            }
        }
    }

    private static boolean shouldLightBeOn(BlackoutState state, class_2338 pos) {
        // Lights inside the meg base on level one are never darkened.
        if (state.levelOne && LevelOneGenerator.isInsideMegBase(pos)) {
            return true;
        }
        if (!state.isActive()) {
            return true;
        }
        int transitionTicks = Math.min(80, Math.max(20, state.durationTicks / 4));
        int elapsed = state.durationTicks - state.blackoutTicks;
        int darknessPercent;
        // Darkness rises from 0 to 100 percent across the fade-in and falls back across the
        // fade-out; between the two fades every light is off. Example: with a fade length of 80
        // and 20 ticks elapsed, darkness is 25 percent, so a light stays on when its hash mod 100
        // is 25 or more.
        if (elapsed < transitionTicks) {
            darknessPercent = elapsed * 100 / transitionTicks;
        } else if (state.blackoutTicks < transitionTicks) {
            darknessPercent = state.blackoutTicks * 100 / transitionTicks;
        } else {
            return false;
        }
        // Hash position and time so lights switch in a scattered, flickering pattern during fades.
        long value = pos.method_10063() ^ ((state.blackoutTicks / 3) * 0x9E3779B97F4A7C15L);
        value ^= value >>> 30;
        value *= 0xBF58476D1CE4E5B9L;
        value ^= value >>> 27;
        return Math.floorMod(value, 100L) >= darknessPercent;
    }

    private static void spawnBlackoutSmiler(class_3218 level, class_3222 player, BlackoutState state) {
        SmilerEntity smiler = BackroomsEntities.SMILER.method_5883(level, class_3730.field_16467);
        // The smiler is recorded for removal only if placement succeeded: 10 to 23 blocks from the
        // player, with 2 clear blocks of headroom.
        if (smiler != null && placeNearPlayer(level, player, smiler, state.roomMinY, 2, 10.0D, 23.0D)) {
            state.activeMonsters.add(smiler.method_5667());
        }
    }

    private static void tickRareBacteria(MinecraftServer server) {
        // Runs once every 20 ticks, which is why each check subtracts 20 from the timer.
        if (server.method_3780() % 20 != 0) {
            return;
        }
        class_3218 level = server.method_3847(BackroomsMod.LEVEL_ZERO);
        if (level == null) {
            return;
        }
        Set<UUID> onlinePlayers = new HashSet<>();
        for (class_3222 player : server.method_3760().method_14571()) {
            onlinePlayers.add(player.method_5667());
            if (!player.method_51469().method_27983().equals(BackroomsMod.LEVEL_ZERO)) {
                continue;
            }
            int remaining = BACTERIA_SPAWN_TIMERS.computeIfAbsent(
                    player.method_5667(),
                    ignored -> randomBacteriaDelay(BACTERIA_FIRST_MIN_TICKS, BACTERIA_FIRST_VARIANCE_TICKS)
            ) - 20;
            // Players in other dimensions are skipped before this point, so their timers pause but
            // are kept while they stay online.
            if (remaining > 0) {
                BACTERIA_SPAWN_TIMERS.put(player.method_5667(), remaining);
                continue;
            }
            List<BacteriaEntity> nearby = level.method_18467(BacteriaEntity.class, player.method_5829().method_1014(96.0D));
            // If any bacteria is already inside the 96-block box around the player, the next check
            // comes in 60 seconds.
            if (!nearby.isEmpty()) {
                BACTERIA_SPAWN_TIMERS.put(player.method_5667(), 20 * 60);
                continue;
            }
            BacteriaEntity bacteria = BackroomsEntities.BACTERIA.method_5883(level, class_3730.field_16467);
            boolean spawned = bacteria != null && placeNearPlayer(level, player, bacteria, LevelZeroGenerator.ROOM_MIN_Y, 4, 18.0D, 34.0D);
            // A failed spawn retries in 30 seconds. A successful one rolls the longer repeat
            // delay.
            int nextDelay = spawned
                    ? randomBacteriaDelay(BACTERIA_REPEAT_MIN_TICKS, BACTERIA_REPEAT_VARIANCE_TICKS)
                    : 20 * 30;
            BACTERIA_SPAWN_TIMERS.put(player.method_5667(), nextDelay);
        }
        BACTERIA_SPAWN_TIMERS.keySet().retainAll(onlinePlayers);
    }

    private static int randomBacteriaDelay(int minTicks, int varianceTicks) {
        // Returns a value from minTicks to minTicks + varianceTicks, both ends included.
        return minTicks + RANDOM.method_43048(varianceTicks + 1);
    }

    private static boolean placeNearPlayer(class_3218 level, class_3222 player, class_1297 entity, int roomMinY, int clearance, double minDistance, double maxDistance) {
        // Makes up to 24 random tries on a ring between minDistance and maxDistance, always at y =
        // roomMinY. Example: a roll of 0.5 with the range 10 to 23 gives 16.5 blocks.
        for (int attempt = 0; attempt < 24; attempt++) {
            double angle = RANDOM.method_43058() * Math.PI * 2.0D;
            double distance = minDistance + RANDOM.method_43058() * (maxDistance - minDistance);
            int x = (int) Math.floor(player.method_23317() + Math.cos(angle) * distance);
            int z = (int) Math.floor(player.method_23321() + Math.sin(angle) * distance);
            class_2338 feet = new class_2338(x, roomMinY, z);
            if (level.method_27983().equals(BackroomsMod.LEVEL_ONE) && LevelOneGenerator.isInsideMegBase(feet)) {
                continue;
            }
            // The block under the feet must fail the method_26215 check, and each of the clearance
            // blocks from the feet up must pass it.
            if (level.method_8320(feet.method_10074()).method_26215()) {
                continue;
            }
            boolean clear = true;
            for (int y = 0; y < clearance; y++) {
                if (!level.method_8320(feet.method_10086(y)).method_26215()) {
                    clear = false;
                    break;
                }
            }
            if (!clear) {
                continue;
            }
            entity.method_5814(x + 0.5D, roomMinY, z + 0.5D);
            // Returns true only when the level accepts the entity; otherwise the loop tries the
            // next position.
            if (level.method_8649(entity)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasPlayerInDimension(MinecraftServer server, class_5321<class_1937> dimension) {
        for (class_3222 player : server.method_3760().method_14571()) {
            if (player.method_51469().method_27983().equals(dimension)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns null for any other dimension, and callers treat null as having no blackout
     * behaviour.
     */
    private static BlackoutState stateFor(class_5321<class_1937> dimension) {
        if (dimension.equals(BackroomsMod.LEVEL_ZERO)) {
            return LEVEL_ZERO;
        }
        if (dimension.equals(BackroomsMod.LEVEL_ONE)) {
            return LEVEL_ONE;
        }
        return null;
    }

    /**
     * Mutable per-dimension blackout data. blackoutTicks above zero means active; durationTicks
     * keeps the length of the current run for the fade calculations; cooldownTicks gates the next
     * start.
     */
    private static final class BlackoutState {
        private final class_5321<class_1937> dimension;
        private final int ceilingY;
        private final int roomMinY;
        private final boolean levelOne;
        private final Set<Long> trackedLights = new HashSet<>();
        private final Set<UUID> activeMonsters = new HashSet<>();
        private int blackoutTicks;
        private int durationTicks;
        private int cooldownTicks;

        private BlackoutState(class_5321<class_1937> dimension, int ceilingY, int roomMinY, boolean levelOne, int cooldownTicks) {
            this.dimension = dimension;
            this.ceilingY = ceilingY;
            this.roomMinY = roomMinY;
            this.levelOne = levelOne;
            this.cooldownTicks = cooldownTicks;
        }

        private boolean isActive() {
            return this.blackoutTicks > 0;
        }
    }
}
