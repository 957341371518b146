/*
 * Checks the generated layouts of Level 0, Level 1 and the Poolrooms, which mobs each Backrooms
 * world accepts, and that decorating a chunk happens only once. The grid tests walk many cells and
 * check per-cell structure plus how often features occur. The Level 1 tests load chosen chunks,
 * tick once and then inspect the M.E.G. base and its staff. is and air read single blocks, loads
 * tries to add an entity far from every base, and staffAround lists staff-tagged MegStaffEntity in
 * a box around a base centre.
 */
package com.obnevio.backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_1646;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_2482;
import net.minecraft.class_2680;
import net.minecraft.class_2771;
import net.minecraft.class_3218;
import net.minecraft.class_3719;
import net.minecraft.class_3730;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;

import org.junit.jupiter.api.Test;

class WorldGenerationTest {
	static final MinecraftServer SERVER = Main.start();
	static final String STAFF_TAG = "backrooms.meg_staff";
	/**
	 * An entity type built by method_5905 with a null id from class_1646::new in category
	 * field_6294, used where a mob that is not the mod's is needed.
	 */
	static final class_1299<class_1646> VILLAGER = class_1299.class_1300.method_5903(class_1646::new, class_1311.field_6294).method_5905(null);

	@Test
	void levelZeroChunksGetRoomsLightsPitsBarrelsAndTheMarker() {
		class_3218 world = SERVER.method_3847(BackroomsMod.LEVEL_ZERO);
		// 40 by 40 cells of CELL_SIZE, n = 1600; the counters feed the range checks after the
		// loops.
		int size = LevelZeroGenerator.CELL_SIZE, cells = 40, walls = 0, pits = 0, barrels = 0, dark = 0;
		for (int cx = 0; cx < cells; cx++) {
			for (int cz = 0; cz < cells; cz++) {
				int x = cx * size, z = cz * size;
				// Every cell corner has a PILLAR at both y 3 and y 6.
				assertTrue(is(world, x, 3, z, BackroomsBlocks.PILLAR) && is(world, x, 6, z, BackroomsBlocks.PILLAR));
				// The cell's west edge: wallpaper from y 3 to 6 but for one two-block doorway at offset 3..9, or no wall.
				List<Integer> gaps = new ArrayList<>();
				// Offsets 1 to size - 1 along the west edge at x; wall at y 3 must match wall at y
				// 6.
				for (int d = 1; d < size; d++) {
					boolean wall = is(world, x, 3, z + d, BackroomsBlocks.WALLPAPER);
					assertEquals(wall, is(world, x, 6, z + d, BackroomsBlocks.WALLPAPER));
					if (!wall) {
						gaps.add(d);
					}
				}
				// If every offset is a gap the edge has no wall; otherwise there are exactly two
				// adjacent gaps, between offsets 3 and 9.
				if (gaps.size() < size - 1) {
					walls++;
					assertEquals(2, gaps.size(), "doorway at " + x + " " + z);
					assertTrue(gaps.get(1) == gaps.get(0) + 1 && gaps.get(0) >= 3 && gaps.get(1) <= 9, gaps.toString());
				}
				// Four ceiling spots at y 7 per cell: a light that is present must be lit, and
				// each missing one counts as dark.
				for (int[] d : new int[][] {{3, 3}, {3, 9}, {9, 3}, {9, 9}}) {
					class_2680 ceiling = world.method_8320(new class_2338(x + d[0], 7, z + d[1]));
					if (ceiling.method_27852(BackroomsBlocks.FLUORESCENT_LIGHT)) {
						assertTrue(ceiling.method_11654(FluorescentLightBlock.LIT));
					} else {
						dark++;
					}
				}
				// Air at y 0 at +2, +2 marks a pit; then +9, +9 must be air at y 0 and y 2, while
				// +4, +4 at y 2 is solid.
				if (air(world, x + 2, 0, z + 2)) {
					pits++;
					assertTrue(air(world, x + 9, 0, z + 9) && air(world, x + 9, 2, z + 9) && !air(world, x + 4, 2, z + 4));
				}
				class_2338 centre = new class_2338(x + 6, 3, z + 6);
				if (world.method_8320(centre).method_27852(class_2246.field_16328)) {
					barrels++;
					// A barrel at the cell centre must use the mod's supply loot table, whose JSON
					// must also be on the classpath.
					assertEquals(BackroomsMod.id("chests/level_zero_supply_barrel"), ((class_3719) world.method_8321(centre)).lootTable().method_29177());
				}
			}
		}
		int n = cells * cells;
		// For n = 1600: walls between 1040 and 1360, dark spots between 320 and 800, pits between
		// 17 and 68, barrels between 25 and 103.
		assertTrue(walls > n * 0.65 && walls < n * 0.85, "walls on 3 of 4 edges: " + walls);
		assertTrue(dark > n * 4 / 20 && dark < n * 4 / 8, "1 in 13 lights left out: " + dark);
		assertTrue(pits > n / 94 && pits < n * 2 / 47, "pits in 1 of 47 cells: " + pits);
		assertTrue(barrels > n / 62 && barrels < n * 2 / 31, "barrels in 1 of 31 cells: " + barrels);
		assertNotNull(getClass().getResource("/data/backrooms/loot_table/chests/level_zero_supply_barrel.json"));
		// A GENERATED_MARKER at 16, 1, 32.
		assertTrue(is(world, 16, 1, 32, BackroomsBlocks.GENERATED_MARKER));
	}

	@Test
	void levelOneMegBaseIsBuiltOnTheTickAfterItsChunksLoad() {
		SERVER.join();
		class_3218 world = SERVER.method_3847(BackroomsMod.LEVEL_ONE);
		// c is the centre of the base in cell 8; before the chunks around it load, the spot 8
		// blocks diagonally from it is not air.
		int c = 8 * LevelOneGenerator.CELL_SIZE + 8;
		assertFalse(air(world, c - 8, 3, c - 8), "a warehouse pillar until the upgrade");
		// Four chunks around c are loaded and then one tick passes; after it the pillar spot is
		// air.
		world.method_8497(8, 7);
		world.method_8497(7, 8);
		world.method_8497(9, 8);
		world.method_8497(9, 9);
		SERVER.tick();
		assertTrue(air(world, c - 8, 3, c - 8));
		// A door two blocks tall at c + 5, with cracked concrete above it and beside it.
		assertTrue(is(world, c, 3, c + 5, BackroomsBlocks.MEG_SECURITY_DOOR) && is(world, c, 4, c + 5, BackroomsBlocks.MEG_SECURITY_DOOR));
		assertTrue(is(world, c, 5, c + 5, BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE) && is(world, c + 1, 3, c + 5, BackroomsBlocks.LEVEL_ONE_CRACKED_CONCRETE));
		// The security divider runs from outer wall to outer wall: nothing walks around the door.
		for (int dx = -22; dx <= 22; dx++) {
			for (int y = 3; y <= 8; y++) {
				assertFalse(air(world, c + dx, y, c + 5), "divider gap at dx " + dx + " y " + y);
			}
		}
		// A two-block exit 23 north of the centre, a lit light at y 9 over the centre, and exactly
		// one staff at c + 8.5, 3.0, c + 14.5.
		assertTrue(is(world, c, 3, c - 23, BackroomsBlocks.MEG_LEVEL_TWO_EXIT) && is(world, c, 4, c - 23, BackroomsBlocks.MEG_LEVEL_TWO_EXIT));
		class_2680 light = world.method_8320(new class_2338(c, 9, c));
		assertTrue(light.method_27852(BackroomsBlocks.FLUORESCENT_LIGHT) && light.method_11654(FluorescentLightBlock.LIT));
		List<MegStaffEntity> staff = staffAround(world, c, c);
		assertEquals(1, staff.size());
		assertEquals(List.of(c + 8.5, 3.0, c + 14.5), List.of(staff.get(0).method_23317(), staff.get(0).method_23318(), staff.get(0).method_23321()));
	}

	@Test
	void poolroomsChunksGetPartitionsWithFourWideOpeningsAndSunkenPools() {
		class_3218 world = SERVER.method_3847(BackroomsMod.POOLROOMS);
		// 30 by 30 cells; each west edge is sampled at y 10, offset 1, to tell a tiled edge from
		// an open one.
		int size = PoolroomsGenerator.CELL_SIZE, cells = 30, walls = 0, pools = 0;
		for (int cx = 0; cx < cells; cx++) {
			for (int cz = 0; cz < cells; cz++) {
				int x = cx * size, z = cz * size;
				// The cell's west edge, if tiled: open below the mezzanine over four blocks at offset 5..12, a top slab above.
				if (!air(world, x, 10, z + 1)) {
					walls++;
					List<Integer> opening = new ArrayList<>();
					for (int d = 1; d < size; d++) {
						if (air(world, x, 5, z + d)) {
							opening.add(d);
							// Every opening block at y 5 has a slab at MEZZANINE_Y whose
							// field_11501 is field_12679.
							assertEquals(class_2771.field_12679, world.method_8320(new class_2338(x, PoolroomsGenerator.MEZZANINE_Y, z + d)).method_11654(class_2482.field_11501));
						}
					}
					// Exactly four consecutive offsets, starting between 5 and 9, so the opening
					// ends between 8 and 12.
					assertTrue(opening.size() == 4 && opening.get(3) == opening.get(0) + 3 && opening.get(0) >= 5 && opening.get(0) <= 9, opening.toString());
				}
				// Water at the cell centre at y 2 marks a sunken pool: water at y 3 too, DARK_TILE
				// below at y 1, a slab at +13 and no water at +14.
				if (is(world, x + 9, 2, z + 9, class_2246.field_10382)) {
					pools++;
					assertTrue(is(world, x + 9, 3, z + 9, class_2246.field_10382) && is(world, x + 9, 1, z + 9, BackroomsBlocks.DARK_TILE.block()));
					assertTrue(is(world, x + 13, 3, z + 9, BackroomsBlocks.DARK_TILE.slab()) && !is(world, x + 14, 2, z + 9, class_2246.field_10382));
				}
			}
		}
		// For 900 cells, tiled edges must number between 630 and 810.
		assertTrue(walls > cells * cells * 0.7 && walls < cells * cells * 0.9, "4 of 5 edges tiled: " + walls);
		assertTrue(pools > 0);
	}

	@Test
	void backroomsDimensionsKeepOnlyTheirOwnMobs() {
		class_3218 zero = SERVER.method_3847(BackroomsMod.LEVEL_ZERO);
		class_3218 one = SERVER.method_3847(BackroomsMod.LEVEL_ONE);
		// loads returns the result of method_8649, so these lines check which types each world
		// accepts.
		assertTrue(loads(zero, BackroomsEntities.SMILER, false) && loads(zero, BackroomsEntities.BACTERIA, false));
		assertFalse(loads(zero, VILLAGER, false) || loads(zero, BackroomsEntities.MEG_STAFF, true));
		assertTrue(loads(one, BackroomsEntities.SMILER, false) && loads(one, BackroomsEntities.MEG_STAFF, true));
		assertFalse(loads(one, BackroomsEntities.MEG_STAFF, false) || loads(one, BackroomsEntities.BACTERIA, false));
		// A staff-tagged villager is refused in Level One, while a plain one is accepted in the
		// overworld.
		assertFalse(loads(one, VILLAGER, true), "staff villagers are removed");
		assertFalse(loads(SERVER.method_3847(BackroomsMod.POOLROOMS), BackroomsEntities.SMILER, false));
		assertTrue(loads(SERVER.method_30002(), VILLAGER, false));
	}

	@Test
	void aMegBaseKeepsOneStaffAndDropsDuplicatesAndStaffVillagers() {
		class_3218 overworld = SERVER.join().method_51469();
		class_3218 world = SERVER.method_3847(BackroomsMod.LEVEL_ONE);
		// Base centre in cell (20, 8); two staff are added near it and a staff-tagged villager is
		// moved in from the overworld before the chunks load.
		int cx = 20 * LevelOneGenerator.CELL_SIZE + 8, cz = 8 * LevelOneGenerator.CELL_SIZE + 8;
		for (int i = 0; i < 2; i++) {
			MegStaffEntity staff = BackroomsEntities.MEG_STAFF.method_5883(world, class_3730.field_16474);
			staff.method_5780(STAFF_TAG);
			staff.method_5814(cx + i, 3, cz);
			assertTrue(world.method_8649(staff));
		}
		class_1646 villager = VILLAGER.method_5883(overworld, class_3730.field_16474);
		villager.method_5780(STAFF_TAG);
		overworld.method_8649(villager);
		villager.method_48105(world, cx - 2, 3, cz, Set.of(), 0.0F, 0.0F, false);
		world.method_8497(20, 8);
		world.method_8497(21, 9);
		// After the tick exactly one staff remains, at cx + 8.5, and the villager is removed.
		SERVER.tick();
		List<MegStaffEntity> staff = staffAround(world, cx, cz);
		assertEquals(1, staff.size());
		assertEquals(cx + 8.5, staff.get(0).method_23317());
		assertTrue(villager.method_31481());

		// The base centre loads, even twice, before the chunk the staff stands in: still one staff.
		int bx = -4 * LevelOneGenerator.CELL_SIZE + 8;
		for (int load = 0; load < 2; load++) {
			// CHUNK_LOAD is fired by hand twice for chunk (-4, -4), with a tick after each, before
			// chunk (-3, -3) is loaded.
			ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, world.method_8497(-4, -4));
			SERVER.tick();
		}
		world.method_8497(-3, -3);
		SERVER.tick();
		assertEquals(1, staffAround(world, bx, bx).size());
	}

	@Test
	void aDecoratedChunkIsNotDecoratedAgainWhenItLoadsAgain() {
		SERVER.join();
		assertNotRedecorated(SERVER.method_3847(BackroomsMod.LEVEL_ZERO), new class_2338(-600, 3, -600));
		// A warehouse pillar and the west wall of MEG base (32, 8), both in chunk (31, 7).
		assertNotRedecorated(SERVER.method_3847(BackroomsMod.LEVEL_ONE), new class_2338(496, 3, 112), new class_2338(497, 3, 120));
		assertNotRedecorated(SERVER.method_3847(BackroomsMod.POOLROOMS), new class_2338(-594, 5, -594));
	}

	private static void assertNotRedecorated(class_3218 world, class_2338... spots) {
		// Reading spots[0] loads its chunk and one tick decorates it; each spot is then cleared to
		// air and CHUNK_LOAD fired again on the same chunk, and the spots must stay air. Every
		// spot must lie in the chunk of spots[0], found by shifting x and z right by 4.
		world.method_8320(spots[0]);
		SERVER.tick();
		for (class_2338 pos : spots) {
			assertFalse(world.method_8320(pos).method_26215());
			world.method_8652(pos, class_2246.field_10124.method_9564(), 3);
		}
		ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(world, world.method_8497(spots[0].method_10263() >> 4, spots[0].method_10260() >> 4));
		SERVER.tick();
		for (class_2338 pos : spots) {
			assertTrue(world.method_8320(pos).method_26215(), pos + " in " + world.method_27983());
		}
	}

	private static boolean loads(class_3218 world, class_1299<?> type, boolean staffTag) {
		class_1297 entity = type.method_5883(world, class_3730.field_16467);
		if (staffTag) {
			entity.method_5780(STAFF_TAG);
		}
		// Far from every base tested here.
		entity.method_5814(-5000.5, 3.0, -5000.5);
		return world.method_8649(entity);
	}

	private static List<MegStaffEntity> staffAround(class_3218 world, int x, int z) {
		// A box from 23 below to 24 above the centre in x and z, 47 blocks each way, and y 0 to
		// 16.
		class_238 base = new class_238(x - 23, 0, z - 23, x + 24, 16, z + 24);
		return world.method_8390(MegStaffEntity.class, base, entity -> entity.method_5752().contains(STAFF_TAG));
	}

	private static boolean is(class_3218 world, int x, int y, int z, class_2248 block) {
		return world.method_8320(new class_2338(x, y, z)).method_27852(block);
	}

	private static boolean air(class_3218 world, int x, int y, int z) {
		return world.method_8320(new class_2338(x, y, z)).method_26215();
	}
}
