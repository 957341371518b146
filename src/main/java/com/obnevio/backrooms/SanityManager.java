/*
 * Tracks per-player sanity and flashlight state on the server in a static map keyed by UUID,
 * creating a full-sanity entry the first time a player is seen. Each tick drains sanity in Level
 * Zero and Level One, refills it slowly in the Poolrooms and sends it to clients every 20 ticks.
 * It also runs the flashlight, which spends batteries and places temporary light blocks along the
 * view ray. Each state remembers the lights it placed and their dimension, so clearBeam removes
 * exactly those, whether the player put the flashlight away, ran out of power or went offline.
 */
package com.obnevio.backrooms;

import com.obnevio.backrooms.network.SanityPayload;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1268;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2404;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5321;
import net.minecraft.class_6089;
import net.minecraft.server.MinecraftServer;

public final class SanityManager {
    public static final int MAX_SANITY = 100;
    private static final Map<UUID, State> STATES = new HashMap<>();

    private SanityManager() {
    }

    public static void tick(MinecraftServer server) {
        // Every 100 server ticks, beams of players who are no longer online are removed, since the
        // loop below skips them.
        if (server.method_3780() % 100 == 0) {
            clearOfflineFlashlights(server);
        }
        for (class_3222 player : server.method_3760().method_14571()) {
            State state = STATES.computeIfAbsent(player.method_5667(), ignored -> new State());
            tickFlashlight(server, player, state);
            if (player.method_51469().method_27983().equals(BackroomsMod.LEVEL_ZERO)
                || player.method_51469().method_27983().equals(BackroomsMod.LEVEL_ONE)) {
                // Drain counts calls rather than server ticks: one point per 80 calls, so 100
                // sanity falls to 0 after 8000 calls. Leaving these levels resets the count.
                state.drainTicks++;
                if (state.drainTicks >= 80) {
                    state.drainTicks = 0;
                    state.sanity = Math.max(0, state.sanity - 1);
                }
            } else {
                state.drainTicks = 0;
                // In the Poolrooms, sanity rises by one every 100 server ticks, so going from 0 to
                // 100 takes 10000 ticks.
                if (player.method_51469().method_27983().equals(BackroomsMod.POOLROOMS)
                    && server.method_3780() % 100 == 0) {
                    state.sanity = Math.min(MAX_SANITY, state.sanity + 1);
                }
            }
            if (server.method_3780() % 20 == 0) {
                send(player, state.sanity);
            }
        }
    }

    /**
     * Reading also creates a default entry, so a player not yet seen reports 100.
     */
    public static int get(class_3222 player) {
        return STATES.computeIfAbsent(player.method_5667(), ignored -> new State()).sanity;
    }

    /**
     * restore and reduce clamp to 0–100 and sync at once instead of waiting for the 20-tick push.
     */
    public static void restore(class_3222 player, int amount) {
        State state = STATES.computeIfAbsent(player.method_5667(), ignored -> new State());
        state.sanity = Math.min(MAX_SANITY, state.sanity + amount);
        send(player, state.sanity);
    }

    public static void reduce(class_3222 player, int amount) {
        State state = STATES.computeIfAbsent(player.method_5667(), ignored -> new State());
        state.sanity = Math.max(0, state.sanity - amount);
        send(player, state.sanity);
    }

    public static boolean hasLowSanityPlayer(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            // Only players in Level Zero with sanity at 50 or below count.
            if (player.method_51469().method_27983().equals(BackroomsMod.LEVEL_ZERO) && get(player) <= 50) {
                return true;
            }
        }
        return false;
    }

    public static void syncAll(MinecraftServer server) {
        for (class_3222 player : server.method_3760().method_14571()) {
            send(player, get(player));
        }
    }

    private static void send(class_3222 player, int sanity) {
        // Nothing is sent to clients that cannot receive the payload. The packet also carries
        // whether a blackout is active in the player's current dimension.
        if (ServerPlayNetworking.canSend(player, SanityPayload.ID)) {
            ServerPlayNetworking.send(player, new SanityPayload(
                sanity,
                BlackoutManager.isActive(player.method_51469().method_27983())
            ));
        }
    }

    public static void clearAllFlashlights(MinecraftServer server) {
        // Clears beams for every stored state, whether the player is online or not.
        for (State state : STATES.values()) {
            clearBeam(server, state);
        }
    }

    private static void tickFlashlight(MinecraftServer server, class_3222 player, State state) {
        // The main hand wins when both hands hold a flashlight.
        class_1268 flashlightHand = player.method_6047().method_31574(BackroomsItems.FLASHLIGHT)
            ? class_1268.field_5808
            : player.method_6079().method_31574(BackroomsItems.FLASHLIGHT)
                ? class_1268.field_5810
                : null;
        if (flashlightHand == null) {
            // Putting the flashlight away removes the beam and re-arms the empty warning.
            clearBeam(server, state);
            state.flashlightWarned = false;
            return;
        }

        // A battery is taken only when the loaded time is used up, since && skips consumeBattery
        // otherwise. Without a battery the beam goes out, and the empty message shows only once
        // until power returns or the flashlight leaves the hands.
        if (state.flashlightTicks <= 0 && !consumeBattery(player)) {
            clearBeam(server, state);
            if (!state.flashlightWarned) {
                player.method_7353(class_2561.method_43471("message.backrooms.flashlight_empty"), true);
                state.flashlightWarned = true;
            }
            return;
        }

        if (state.flashlightTicks <= 0) {
            // One battery powers 2400 ticks, which is two minutes at 20 ticks per second.
            state.flashlightTicks = 2_400;
            state.flashlightWarned = false;
            player.method_7353(class_2561.method_43471("message.backrooms.flashlight_loaded"), true);
        }
        state.flashlightTicks--;
        // Every 20 ticks the flashlight takes one point of damage. If that empties the stack, the
        // remaining battery time is discarded along with the beam.
        if (server.method_3780() % 20 == 0) {
            class_1799 flashlight = player.method_5998(flashlightHand);
            flashlight.method_71012(1, player, flashlightHand);
            if (flashlight.method_7960()) {
                state.flashlightTicks = 0;
                clearBeam(server, state);
                return;
            }
        }

        // The beam is rebuilt only every fourth tick; between rebuilds the previous lights stay in
        // place.
        if (server.method_3780() % 4 != 0) {
            return;
        }

        // Rebuild the beam: place light blocks along the view ray until a solid block is hit.
        clearBeam(server, state);
        class_3218 world = player.method_51469();
        state.beamDimension = world.method_27983();
        class_243 start = player.method_33571();
        class_243 direction = player.method_5720().method_1029();
        class_2338 previous = null;
        double beamLength = 0.0;
        // Samples are taken every 0.75 blocks out to 14, giving at most 18 points (0.75 to 13.5);
        // 0.75 is exact in binary, so the sum does not drift. A sample in the same block as the
        // previous one is skipped.
        for (double distance = 0.75; distance <= 14.0; distance += 0.75) {
            class_2338 pos = class_2338.method_49638(start.method_1019(direction.method_1021(distance)));
            if (pos.equals(previous)) {
                continue;
            }
            previous = pos;
            class_2680 blockState = world.method_8320(pos);
            // An existing light block, such as one from another player's beam, lengthens the beam
            // but is not recorded, so this state never removes it.
            if (blockState.method_27852(class_2246.field_31037)) {
                beamLength = distance;
                continue;
            }
            boolean water = blockState.method_27852(class_2246.field_10382);
            if (!blockState.method_26215() && !water) {
                break;
            }
            if (water && blockState.method_11654(class_2404.field_11278) != 0) {
                // Flowing water lets the beam through unlit: a waterlogged light would leave a source behind.
                beamLength = distance;
                continue;
            }
            // Source water gets a waterlogged light so that clearBeam can put the water back. Flag
            // 3 on the world write notifies neighbours and clients.
            class_2680 light = class_2246.field_31037.method_9564()
                .method_11657(class_6089.field_31187, 15)
                .method_11657(class_6089.field_31188, water);
            world.method_8652(pos, light, 3);
            state.flashlightLights.add(pos.method_10063());
            beamLength = distance;
        }
        // beamLength is the distance of the last sample the beam passed through, and stays 0 when
        // the first sample is blocked.
        repelSmilers(world, start, direction, beamLength);
    }

    private static void repelSmilers(class_3218 world, class_243 start, class_243 direction, double beamLength) {
        if (beamLength <= 0.0) {
            return;
        }

        // Candidates come from a box around the eye reaching beamLength + 2 each way. They are
        // then filtered by the distance to each smiler's box centre.
        for (SmilerEntity smiler : world.method_18467(
            SmilerEntity.class,
            new class_238(start, start).method_1014(beamLength + 2.0)
        )) {
            class_243 toSmiler = smiler.method_5829().method_1005().method_1020(start);
            double distance = toSmiler.method_1033();
            if (distance <= 0.1 || distance > beamLength + 1.5D) {
                continue;
            }
            // This is the dot product of the unit view vector and the unit vector toward the
            // smiler. A threshold of 0.90 accepts smilers within about 26 degrees of the beam
            // axis. Distances of 0.1 or less are skipped before this division.
            double alignment = direction.method_1026(toSmiler.method_1021(1.0D / distance));
            if (alignment >= 0.90D) {
                smiler.repelFrom(start);
            }
        }
    }

    private static boolean consumeBattery(class_3222 player) {
        // Takes one battery from the first inventory slot, in slot order, that holds one.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (stack.method_31574(BackroomsItems.BATTERY)) {
                stack.method_7934(1);
                return true;
            }
        }
        return false;
    }

    private static void clearOfflineFlashlights(MinecraftServer server) {
        for (Map.Entry<UUID, State> entry : STATES.entrySet()) {
            if (server.method_3760().method_14602(entry.getKey()) == null) {
                clearBeam(server, entry.getValue());
            }
        }
    }

    /**
     * An empty set or a missing dimension only resets the state. If the dimension's world cannot
     * be found, the recorded positions are dropped without touching any blocks.
     */
    private static void clearBeam(MinecraftServer server, State state) {
        if (state.beamDimension == null || state.flashlightLights.isEmpty()) {
            state.flashlightLights.clear();
            state.beamDimension = null;
            return;
        }

        class_3218 world = server.method_3847(state.beamDimension);
        if (world != null) {
            for (long packedPos : state.flashlightLights) {
                class_2338 pos = class_2338.method_10092(packedPos);
                class_2680 lightState = world.method_8320(pos);
                // Only blocks that are still light blocks are replaced: waterlogged ones become
                // water and the rest become air.
                if (lightState.method_27852(class_2246.field_31037)) {
                    class_2680 replacement = lightState.method_11654(class_6089.field_31188)
                        ? class_2246.field_10382.method_9564()
                        : class_2246.field_10124.method_9564();
                    world.method_8652(pos, replacement, 3);
                }
            }
        }
        state.flashlightLights.clear();
        state.beamDimension = null;
    }

    /**
     * flashlightTicks holds the powered ticks left from the current battery, and flashlightLights
     * holds the packed positions of lights this player placed in beamDimension.
     */
    private static final class State {
        private int sanity = MAX_SANITY;
        private int drainTicks;
        private int flashlightTicks;
        private boolean flashlightWarned;
        private class_5321<class_1937> beamDimension;
        private final Set<Long> flashlightLights = new HashSet<>();
    }
}
