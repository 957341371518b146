package com.obnevio.backrooms;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_1923;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2818;
import net.minecraft.class_3218;
import net.minecraft.class_3719;
import net.minecraft.class_52;
import net.minecraft.class_5321;
import net.minecraft.class_7924;

/**
 * Stateless procedural decorator for Level 0.
 *
 * <p>Generation actions are selected by absolute world coordinates only: when a chunk loads, every
 * column is tested deterministically before blocks are written. A marker block in the chunk's corner
 * records that a chunk has already been decorated.
 */
public final class LevelZeroGenerator {
	/**
	 * Grid pitch of Level 0: pillars stand where both coordinates are multiples of 12 and walls
	 * run along lines where one is. NoclipHandler also uses it to map players between levels, so
	 * changing it moves arrival points.
	 */
	public static final int CELL_SIZE = 12;
	/**
	 * Vertical layout: floor at y=2, room blocks 3 to 6, ceiling at 7. Pits clear y=0 up to and
	 * including FLOOR_Y.
	 */
	public static final int FLOOR_Y = 2;
	public static final int ROOM_MIN_Y = 3;
	public static final int ROOM_MAX_Y = 6;
	public static final int CEILING_Y = 7;

	/** Send changes to clients without neighbour shape updates during bulk decoration. */
	private static final int UPDATE_FLAGS = 18;
	private static final class_5321<class_52> SUPPLY_BARREL_LOOT = class_5321.method_29179(
		class_7924.field_50079,
		BackroomsMod.id("chests/level_zero_supply_barrel")
	);

	private LevelZeroGenerator() {
	}

	public static void initialize() {
		ServerChunkEvents.CHUNK_LOAD.register(LevelZeroGenerator::onChunkLoad);
	}

	/**
	 * Decoration runs only on the first load, but the lighting state is applied on every load of a
	 * Level 0 chunk.
	 */
	private static void onChunkLoad(class_3218 level, class_2818 chunk) {
		if (level.method_27983().equals(BackroomsMod.LEVEL_ZERO)) {
			decorateIfNeeded(level, chunk);
			BlackoutManager.applyLightingState(level, chunk);
		}
	}

	public static void decorateIfNeeded(class_3218 level, class_2818 chunk) {
		class_1923 chunkPos = chunk.method_12004();
		int minX = chunkPos.method_8326();
		int minZ = chunkPos.method_8328();

		// The marker sits below the floor at the chunk's minimum corner. Its presence means the
		// whole chunk was already decorated.
		class_2338 marker = new class_2338(minX, 1, minZ);
		if (chunk.method_8320(marker).method_27852(BackroomsBlocks.GENERATED_MARKER)) {
			return;
		}

		class_2680 wall = BackroomsBlocks.WALLPAPER.method_9564();
		class_2680 pillar = BackroomsBlocks.PILLAR.method_9564();
		class_2680 light = BackroomsBlocks.FLUORESCENT_LIGHT.method_9564();
		class_2680 air = class_2246.field_10124.method_9564();
		for (int localX = 0; localX < 16; localX++) {
			int x = minX + localX;
			for (int localZ = 0; localZ < 16; localZ++) {
				int z = minZ + localZ;
				// One mutable position per column, reset before every write.
				class_2338.class_2339 pos = new class_2338.class_2339(x, CEILING_Y, z);

				// A pit opening removes the floor down to y=0 so players can fall out of the level.
				if (isPitOpening(x, z)) {
					for (int y = 0; y <= FLOOR_Y; y++) {
						pos.method_10103(x, y, z);
						chunk.method_12010(pos, air, UPDATE_FLAGS);
					}
				}

				// Lights are part of the ceiling, not room-local fixtures. Their isolated grid prevents
				// dense clusters while keeping rooms sparsely lit.
				if (isLightPanel(x, z)) {
					pos.method_10103(x, CEILING_Y, z);
					chunk.method_12010(pos, light, UPDATE_FLAGS);
				}

				// floorMod keeps the grid continuous across zero; x=-12 and x=12 both give 0.
				boolean intersection = Math.floorMod(x, CELL_SIZE) == 0 && Math.floorMod(z, CELL_SIZE) == 0;
				// Pillars stand at every cell corner; the walls between them are optional and always
				// keep a two-block doorway.
				if (intersection || shouldPlaceWall(x, z)) {
					class_2680 state = intersection ? pillar : wall;
					for (int y = ROOM_MIN_Y; y <= ROOM_MAX_Y; y++) {
						pos.method_10103(x, y, z);
						chunk.method_12010(pos, state, UPDATE_FLAGS);
					}
				}

				if (isSupplyBarrel(x, z)) {
					placeSupplyBarrel(chunk, pos, x, z);
				}
			}
		}

		// Written after every column so a pit clearing y=1 at the corner column cannot erase it.
		chunk.method_12010(marker, BackroomsBlocks.GENERATED_MARKER.method_9564(), UPDATE_FLAGS);
	}

	/**
	 * Each cell edge gets a wall in three of four cases, leaving a two-block doorway at a hashed
	 * offset along the edge.
	 */
	private static boolean shouldPlaceWall(int x, int z) {
		// At an intersection both offsets are 0 and this branch wins, but the caller already
		// places a pillar there.
		int withinX = Math.floorMod(x, CELL_SIZE);
		int withinZ = Math.floorMod(z, CELL_SIZE);
		if (withinX == 0) {
			int boundary = Math.floorDiv(x, CELL_SIZE);
			int row = Math.floorDiv(z, CELL_SIZE);
			// Each decision uses its own salt so wall presence, door offsets and the two axes stay
			// independent.
			if (!wallExists(boundary, row, 776804977L)) {
				return false;
			}

			int door = doorOffset(boundary, row, 1956164476L);
			// The door offset is 3 to 8, so the two-block gap spans at most offsets 8 and 9. It
			// never reaches the pillar at 0 or the next one at 12.
			return withinZ != door && withinZ != door + 1;
		}

		if (withinZ == 0) {
			int boundary = Math.floorDiv(z, CELL_SIZE);
			int column = Math.floorDiv(x, CELL_SIZE);
			if (!wallExists(boundary, column, 1673916827L)) {
				return false;
			}

			int door = doorOffset(boundary, column, 468748901L);
			return withinX != door && withinX != door + 1;
		}

		return false;
	}

	private static boolean isLightPanel(int x, int z) {
		// Offset 3 in a 6-grid gives 3 or 9 within a cell, so panels never sit on a wall line.
		if (Math.floorMod(x, 6) != 3 || Math.floorMod(z, 6) != 3) {
			return false;
		}

		// About one in thirteen panels stays dark.
		return Math.floorMod(mix(x, z, 1597463007L), 13L) != 0L;
	}

	/**
	 * Floor openings in roughly one of 47 cells. They stay clear of the cell's edge walls.
	 */
	private static boolean isPitOpening(int x, int z) {
		int cellX = Math.floorDiv(x, CELL_SIZE);
		int cellZ = Math.floorDiv(z, CELL_SIZE);
		if (Math.floorMod(mix(cellX, cellZ, 73244475L), 47L) != 0L) {
			return false;
		}

		int withinX = Math.floorMod(x, CELL_SIZE);
		int withinZ = Math.floorMod(z, CELL_SIZE);
		// Columns 2, 3, 8, 9 by rows 2, 3, 5, 6, 8, 9 give 24 open columns per pit cell. Offsets
		// 0, 1, 10 and 11 keep floor beside every wall line.
		boolean pitColumn = withinX == 2 || withinX == 3 || withinX == 8 || withinX == 9;
		boolean pitRow = withinZ == 2 || withinZ == 3 || withinZ == 5 || withinZ == 6
			|| withinZ == 8 || withinZ == 9;
		return pitColumn && pitRow;
	}

	/** Rare cache tiles: a deterministic fraction of cells receives one barrel in their center. */
	private static boolean isSupplyBarrel(int x, int z) {
		// Offset 6 is never a wall line, light offset or pit column, so a barrel never collides
		// with them.
		if (Math.floorMod(x, CELL_SIZE) != CELL_SIZE / 2 || Math.floorMod(z, CELL_SIZE) != CELL_SIZE / 2) {
			return false;
		}

		int cellX = Math.floorDiv(x, CELL_SIZE);
		int cellZ = Math.floorDiv(z, CELL_SIZE);
		return Math.floorMod(mix(cellX, cellZ, 2048723799L), 31L) == 0L;
	}

	private static void placeSupplyBarrel(class_2818 chunk, class_2338.class_2339 mutablePos, int x, int z) {
		// The barrel stands on the floor, at the lowest room level.
		class_2338 pos = new class_2338(x, ROOM_MIN_Y, z);
		class_2680 barrelState = class_2246.field_16328.method_9564();
		mutablePos.method_10101(pos);
		chunk.method_12010(mutablePos, barrelState, UPDATE_FLAGS);

		class_3719 barrel = new class_3719(pos, barrelState);
		barrel.method_11285(SUPPLY_BARREL_LOOT);
		// The seed comes from the column, so a barrel's roll depends only on its position.
		barrel.method_54866(mix(x, z, 43249348581L));
		barrel.method_5431();
		chunk.method_12007(barrel);
	}

	private static boolean wallExists(int a, int b, long salt) {
		// True three times out of four.
		return Math.floorMod(mix(a, b, salt), 4L) != 0L;
	}

	private static int doorOffset(int a, int b, long salt) {
		// Range 3 to 8 inclusive.
		return 3 + (int) Math.floorMod(mix(a, b, salt), 6L);
	}

	/** Fixed finalizer used by all derived hashes; it is deterministic and independent of Java hashCode. */
	private static long mix(long x, long z, long salt) {
		// Ints widen to long before multiplying, so negative coordinates hash without sign
		// trouble.
		long value = (x * 0x9E37_79B9_7F4A_7C15L) ^ (z * 0xC2B2_AE3D_27D4_EB4FL) ^ salt;
		value ^= value >>> 30;
		value *= 0xBF58_476D_1CE4_E5B9L;
		value ^= value >>> 27;
		value *= 0x94D0_49BB_1331_11EBL;
		return value ^ (value >>> 31);
	}
}
