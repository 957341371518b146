/*
 * Runs timed moves between dimensions for server players. allowDamage, the fall check in tick, and
 * beginMegExit all start a move through beginTransition. That method stores a Transition under the
 * player's UUID and sends the client a payload. Each tick call then advances every stored
 * Transition, holds the player still, teleports once at a tick set per destination, and drops the
 * entry at its end tick. While an entry exists, all damage to that player is cancelled and no
 * second move can start.
 */
package com.obnevio.backrooms;

import com.obnevio.backrooms.network.NoclipPayload;
import com.obnevio.backrooms.network.PoolroomsPayload;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1282;
import net.minecraft.class_1309;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5819;
import net.minecraft.class_8111;
import net.minecraft.server.MinecraftServer;

/** Server-side noclip transitions between the overworld, Level 0, Level 1 and the Poolrooms. */
public final class NoclipHandler {
	/**
	 * Level 0, Level 1 and overworld moves teleport at tick 36, and Poolrooms moves at tick 14.
	 * ESCAPE_TELEPORT_TICK copies the Level 0 value. Changing it therefore also moves the
	 * overworld teleport and the end tick 36 + 22 = 58 used by every non-Poolrooms transition.
	 */
	private static final int LEVEL_ZERO_TELEPORT_TICK = 36;
	private static final int POOLROOMS_TELEPORT_TICK = 14;
	private static final int ESCAPE_TELEPORT_TICK = LEVEL_ZERO_TELEPORT_TICK;
	private static final class_5819 RANDOM = class_5819.method_43047();
	/**
	 * Holds at most one running transition per player UUID. Entries exist only in memory.
	 */
	private static final Map<UUID, Transition> TRANSITIONS = new HashMap<>();

	private NoclipHandler() {
	}

	public static void initialize() {
		ServerLivingEntityEvents.ALLOW_DAMAGE.register(NoclipHandler::allowDamage);
	}

	/**
	 * Returning false cancels the damage.
	 */
	private static boolean allowDamage(class_1309 entity, class_1282 source, float amount) {
		if (entity instanceof class_3222 player) {
			UUID playerId = player.method_5667();
			// Checked first, so no damage of any source lands during the fade or after the
			// teleport, up to the end tick.
			if (TRANSITIONS.containsKey(playerId)) {
				return false;
			}
			// field_42340 damage taken outside all three mod dimensions by a non-spectator becomes
			// a move into Level 0 instead of damage.
			if (source.method_49708(class_8111.field_42340)
				&& !player.method_51469().method_27983().equals(BackroomsMod.LEVEL_ZERO)
				&& !player.method_51469().method_27983().equals(BackroomsMod.LEVEL_ONE)
				&& !player.method_51469().method_27983().equals(BackroomsMod.POOLROOMS)
				&& !player.method_7325()) {
				beginTransition(player, Destination.LEVEL_ZERO);
				return false;
			}
			// field_42342 damage in the Poolrooms counts only when the player's block x and z lie
			// over a deep pool interior. It starts the escape to the overworld.
			if (source.method_49708(class_8111.field_42342)
				&& player.method_51469().method_27983().equals(BackroomsMod.POOLROOMS)
				&& PoolroomsGenerator.isDeepPoolInterior(
					player.method_24515().method_10263(),
					player.method_24515().method_10260()
				)
				&& !player.method_7325()) {
				beginTransition(player, Destination.OVERWORLD);
				return false;
			}
		}
		return true;
	}

	public static void tick(MinecraftServer server) {
		// Players already in a transition are skipped, so a player still falling is not
		// re-enrolled. Level 0 pits clear blocks from y=0 up to the floor, and falling below y -6
		// through one starts the next move.
		for (class_3222 player : server.method_3760().method_14571()) {
			if (TRANSITIONS.containsKey(player.method_5667())) {
				continue;
			}
			if (!player.method_51469().method_27983().equals(BackroomsMod.LEVEL_ZERO) || player.method_23318() >= -6.0D) {
				continue;
			}
			// One in ten falls out of Level 0 lands in the Poolrooms instead of Level 1.
			boolean enterPoolrooms = RANDOM.method_43048(10) == 0;
			beginTransition(player, enterPoolrooms ? Destination.POOLROOMS : Destination.LEVEL_ONE);
		}

		// An explicit iterator lets entries be removed during the loop. A player who is no longer
		// found by UUID loses the entry without any teleport.
		var iterator = TRANSITIONS.entrySet().iterator();
		while (iterator.hasNext()) {
			var entry = iterator.next();
			class_3222 player = server.method_3760().method_14602(entry.getKey());
			if (player == null) {
				iterator.remove();
				continue;
			}

			Transition transition = entry.getValue();
			transition.tick++;
			// Velocity is zeroed and method_38785 is called on every tick, both before and after
			// the teleport, so the player hangs in place.
			player.method_18799(class_243.field_1353);
			player.method_38785();

			// Each destination fires once, when tick equals its teleport tick. For example, a
			// Level 1 fall teleports at tick 36 and is removed at 58, while a Poolrooms fall
			// teleports at 14 and is removed at 42.
			if (transition.destination == Destination.LEVEL_ZERO && transition.tick == LEVEL_ZERO_TELEPORT_TICK) {
				teleportToLevelZero(server, player);
			} else if (transition.destination == Destination.LEVEL_ONE && transition.tick == LEVEL_ZERO_TELEPORT_TICK) {
				teleportToLevelOne(server, player);
			} else if (transition.destination == Destination.POOLROOMS && transition.tick == POOLROOMS_TELEPORT_TICK) {
				teleportToPoolrooms(server, player);
			} else if (transition.destination == Destination.OVERWORLD && transition.tick == ESCAPE_TELEPORT_TICK) {
				teleportToOverworld(server, player);
			}

			int endTick = transition.destination == Destination.POOLROOMS ? 42 : ESCAPE_TELEPORT_TICK + 22;
			if (transition.tick >= endTick) {
				iterator.remove();
			}
		}
	}

	/** Starts the escape transition to the overworld unless one is already running. */
	public static void beginMegExit(class_3222 player) {
		if (!TRANSITIONS.containsKey(player.method_5667())) {
			beginTransition(player, Destination.OVERWORLD);
		}
	}

	/**
	 * The Transition is stored first, so allowDamage and tick see it at once. The Poolrooms gets
	 * its own payload and the other three destinations share NoclipPayload. If canSend is false,
	 * nothing is sent, but the server-side move still runs.
	 */
	private static void beginTransition(class_3222 player, Destination destination) {
		TRANSITIONS.put(player.method_5667(), new Transition(destination));
		player.method_18799(class_243.field_1353);
		player.method_38785();

		if (destination == Destination.LEVEL_ZERO
			|| destination == Destination.LEVEL_ONE
			|| destination == Destination.OVERWORLD) {
			if (ServerPlayNetworking.canSend(player, NoclipPayload.ID)) {
				ServerPlayNetworking.send(player, NoclipPayload.INSTANCE);
			}
		} else if (ServerPlayNetworking.canSend(player, PoolroomsPayload.ID)) {
			ServerPlayNetworking.send(player, PoolroomsPayload.INSTANCE);
		}
	}

	private static void teleportToLevelZero(MinecraftServer server, class_3222 player) {
		class_3218 target = server.method_3847(BackroomsMod.LEVEL_ZERO);
		// A missing dimension only logs and messages the player. The Transition stays and expires
		// at its end tick, and the player is left where they were.
		if (target == null) {
			BackroomsMod.LOGGER.error("Level 0 dimension is unavailable; check the bundled data pack");
			player.method_7353(class_2561.method_43471("message.backrooms.dimension_missing"), false);
			return;
		}

		// The room is derived from the UUID, so a given player always wakes in the same Level 0
		// cell. The low and high 32 bits of the XOR give cellX and cellZ in -64..64, and the block
		// is the cell centre. Example: a low int of 200 gives floorMod(200, 129) = 71, so cellX =
		// 7 and x = 7 * 12 + 6 = 90.
		long mixed = player.method_5667().getMostSignificantBits() ^ player.method_5667().getLeastSignificantBits();
		int cellX = Math.floorMod((int) mixed, 129) - 64;
		int cellZ = Math.floorMod((int) (mixed >>> 32), 129) - 64;
		int x = cellX * LevelZeroGenerator.CELL_SIZE + LevelZeroGenerator.CELL_SIZE / 2;
		int z = cellZ * LevelZeroGenerator.CELL_SIZE + LevelZeroGenerator.CELL_SIZE / 2;

		// Requested with chunk coordinates before the move. x = 90 gives 90 >> 4 = 5.
		target.method_8497(x >> 4, z >> 4);
		// y is ROOM_MIN_Y + 0.01, the first block above FLOOR_Y, and x and z are offset 0.5 to the
		// block centre.
		player.method_48105(target, x + 0.5D, LevelZeroGenerator.ROOM_MIN_Y + 0.01D, z + 0.5D,
			Set.of(), player.method_36454(), 0.0F, false);
		player.method_18799(class_243.field_1353);
		player.method_38785();
		player.method_7353(class_2561.method_43471("message.backrooms.wake"), true);
	}

	private static void teleportToPoolrooms(MinecraftServer server, class_3222 player) {
		class_3218 target = server.method_3847(BackroomsMod.POOLROOMS);
		if (target == null) {
			BackroomsMod.LOGGER.error("Poolrooms dimension is unavailable; check the bundled data pack");
			player.method_7353(class_2561.method_43471("message.backrooms.poolrooms_missing"), false);
			return;
		}

		// Uses the Level 0 cell the player fell from, scaled by the Poolrooms cell size plus 13
		// blocks, at a fixed y of 4.01.
		int sourceCellX = Math.floorDiv((int) Math.floor(player.method_23317()), LevelZeroGenerator.CELL_SIZE);
		int sourceCellZ = Math.floorDiv((int) Math.floor(player.method_23321()), LevelZeroGenerator.CELL_SIZE);
		int x = sourceCellX * PoolroomsGenerator.CELL_SIZE + 9 + 4;
		int z = sourceCellZ * PoolroomsGenerator.CELL_SIZE + 9 + 4;
		target.method_8497(x >> 4, z >> 4);
		player.method_48105(target, x + 0.5D, 4.01D, z + 0.5D,
			Set.of(), player.method_36454(), 0.0F, false);
		player.method_18799(class_243.field_1353);
		player.method_38785();
		player.method_7353(class_2561.method_43471("message.backrooms.poolrooms_wake"), true);
	}

	private static void teleportToLevelOne(MinecraftServer server, class_3222 player) {
		class_3218 target = server.method_3847(BackroomsMod.LEVEL_ONE);
		if (target == null) {
			BackroomsMod.LOGGER.error("Level 1 dimension is unavailable; check the bundled data pack");
			player.method_7353(class_2561.method_43471("message.backrooms.level_one_missing"), false);
			return;
		}

		// Map the Level 0 cell the player fell from onto the matching 16-block Level 1 cell.
		int sourceCellX = Math.floorDiv((int) Math.floor(player.method_23317()), LevelZeroGenerator.CELL_SIZE);
		int sourceCellZ = Math.floorDiv((int) Math.floor(player.method_23321()), LevelZeroGenerator.CELL_SIZE);
		// floorDiv rounds negative positions down. Falling at x = -5 gives cell -1, so x =
		// -LevelOneGenerator.CELL_SIZE plus half of it.
		int x = sourceCellX * LevelOneGenerator.CELL_SIZE + LevelOneGenerator.CELL_SIZE / 2;
		int z = sourceCellZ * LevelOneGenerator.CELL_SIZE + LevelOneGenerator.CELL_SIZE / 2;
		target.method_8497(x >> 4, z >> 4);
		player.method_48105(target, x + 0.5D, LevelOneGenerator.ROOM_MIN_Y + 0.01D, z + 0.5D,
			Set.of(), player.method_36454(), 0.0F, false);
		player.method_18799(class_243.field_1353);
		player.method_38785();
		player.method_7353(class_2561.method_43471("message.backrooms.level_one_wake"), true);
	}

	/**
	 * The target point comes from the overworld's method_74854 data, offset to the block centre
	 * and 0.1 blocks up. After the move, method_5855 is set to the value of method_5748.
	 */
	private static void teleportToOverworld(MinecraftServer server, class_3222 player) {
		class_3218 target = server.method_30002();
		class_2338 spawn = target.method_74854().method_74897();
		target.method_8497(spawn.method_10263() >> 4, spawn.method_10260() >> 4);
		player.method_48105(target, spawn.method_10263() + 0.5D, spawn.method_10264() + 0.1D, spawn.method_10260() + 0.5D,
			Set.of(), player.method_36454(), 0.0F, false);
		player.method_18799(class_243.field_1353);
		player.method_38785();
		player.method_5855(player.method_5748());
		player.method_7353(class_2561.method_43471("message.backrooms.escape"), true);
	}

	private enum Destination {
		LEVEL_ZERO,
		LEVEL_ONE,
		POOLROOMS,
		OVERWORLD
	}

	/**
	 * tick counts how many tick calls have run since beginTransition. It starts at 0, so the first
	 * pass sees 1.
	 */
	private static final class Transition {
		private final Destination destination;
		private int tick;

		private Transition(Destination destination) {
			this.destination = destination;
		}
	}
}
