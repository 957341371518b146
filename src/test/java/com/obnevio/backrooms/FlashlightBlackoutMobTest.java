/*
 * Tests the flashlight beam, the Smiler and the Bacteria in Level 0 of a server started once for
 * the class. join places a new player at y 3, beamer adds a flashlight in slot 0 and any batteries
 * in slot 1, spawn adds a mob at y 3, and at reads the block at y 4. Each test works at its own
 * coordinates, around x 1200, 2400, 3600 and 4800. The flashlight test checks placed light blocks,
 * water, battery use and messages; the mob tests check targeting, repelling and what a hit costs.
 */
package com.obnevio.backrooms;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import net.minecraft.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** Jobs 10, 13 and 14: the flashlight beam, the Smiler and the Bacteria, in Level 0 of the booted host. */
class FlashlightBlackoutMobTest {
	static final MinecraftServer SERVER = Main.start();
	static final class_3218 L0 = SERVER.method_3847(BackroomsMod.LEVEL_ZERO);

	static class_3222 join(double x, double z) {
		class_3222 player = SERVER.join();
		player.method_48105(L0, x, 3, z, Set.of(), 0, 0, false);
		return player;
	}

	/** Holds a flashlight and looks along +x; x = 2 mod 12 keeps clear of the wall lines (x, z = 0 mod 12). */
	static class_3222 beamer(int x, int z, int batteries) {
		class_3222 player = join(x + 0.5, z + 0.5);
		player.method_36456(-90);
		player.method_31548().method_5447(0, new class_1799(BackroomsItems.FLASHLIGHT, 1));
		if (batteries > 0) {
			player.method_31548().method_5447(1, new class_1799(BackroomsItems.BATTERY, batteries));
		}
		return player;
	}

	static <T extends class_1297> T spawn(class_1299<T> type, class_3218 world, double x, double z) {
		// The entity is created with spawn reason field_16467, set at y 3 and added to the world,
		// and returned for the asserts.
		T mob = type.method_5883(world, class_3730.field_16467);
		mob.method_5814(x, 3, z);
		world.method_8649(mob);
		return mob;
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			SERVER.tick();
		}
	}

	/** The block at a standing player's eye level. */
	static class_2680 at(int x, int z) {
		return L0.method_8320(new class_2338(x, 4, z));
	}

	/**
	 * The player's received messages as plain strings, in order, for list equality.
	 */
	static List<String> said(class_3222 player) {
		return player.messages().stream().map(class_2561::getString).toList();
	}

	@Test
	void flashlightLightsTheViewToTheFirstWallAndRepelsSmilers() {
		// The first row z whose eye-level ray from x0 meets a wall within the beam's 14 blocks.
		int x0 = 1202, z = 1200, wall = 0;
		// Rows from z 1201 upward are tried until one has a non-air block at eye level between x0
		// and x0 + 14; wall then holds that x, and the loop ends as soon as wall exceeds x0. If
		// row 1201 is open all the way, wall stays 0 and z moves on to 1202.
		while (wall <= x0) {
			z++;
			wall = 0;
			for (int x = x0; x <= x0 + 14 && wall == 0; x++) {
				wall = at(x, z).method_26215() ? 0 : x;
			}
		}
		// A water source at x0 + 3 and a flowing block of level 3 at x0 + 4: the source must
		// become a light with field_31188 set, while the flowing block must be left exactly as it
		// was.
		L0.method_8652(new class_2338(x0 + 3, 4, z), class_2246.field_10382.method_9564(), 3);
		class_2680 flowing = class_2246.field_10382.method_9564().method_11657(class_2404.field_11278, 3);
		L0.method_8652(new class_2338(x0 + 4, 4, z), flowing, 3);
		class_3222 player = beamer(x0, z, 2);
		SmilerEntity smiler = spawn(BackroomsEntities.SMILER, L0, x0 + 6.5, z + 0.5);
		tick(8);
		assertEquals(flowing, at(x0 + 4, z));
		// Every position from x0 + 1 up to the wall, except x0 + 4, holds field_31037, and only x0
		// + 3 has field_31188 true.
		for (int x = x0 + 1; x < wall; x++) {
			if (x == x0 + 4) {
				continue;
			}
			assertTrue(at(x, z).method_27852(class_2246.field_31037), "light at x " + x);
			assertEquals(x == x0 + 3, at(x, z).method_11654(class_6089.field_31188));
		}
		// The block just behind the wall stays air, so the beam stops at the first wall.
		assertTrue(at(wall + 1, z).method_26215());
		// One of the two batteries is used, with one message announcing it.
		assertEquals(1, player.method_31548().method_5438(1).method_7947());
		assertEquals(List.of("Flashlight: new battery loaded"), said(player));
		assertNull(smiler.method_5968());
		// The Smiler in the beam has no target and moves in +x, away from the player at x0.
		assertTrue(smiler.method_18798().field_1352 > 0);

		// Selecting slot 2, which is empty, ends the beam: after one tick the lit spots are air
		// again, x0 + 3 is water again, and the flowing block is still unchanged.
		player.method_31548().selectedSlot = 2;
		tick(1);
		for (int x = x0 + 1; x < wall; x++) {
			assertSame(x == x0 + 3 || x == x0 + 4 ? class_2246.field_10382 : class_2246.field_10124, at(x, z).method_26204());
		}
		assertEquals(flowing, at(x0 + 4, z));

		// A second player at the same spot with no batteries lights nothing and is told so.
		class_3222 empty = beamer(x0, z, 0);
		tick(8);
		assertTrue(at(x0 + 1, z).method_26215());
		assertEquals(List.of("Flashlight: no batteries"), said(empty));
	}

	@Test
	void beamIsRemovedForAPlayerWhoLeftAndAtServerStop() {
		// Two beams in rows four apart, at z 2404 and z 2408.
		class_3222 stays = beamer(2402, 2404, 1);
		class_3222 leaves = beamer(2402, 2408, 1);
		tick(4);
		assertTrue(at(2403, 2404).method_27852(class_2246.field_31037));
		assertTrue(at(2403, 2408).method_27852(class_2246.field_31037));
		SERVER.method_3760().method_14611(leaves);
		// 100 ticks after the second player goes through method_14611 its light is gone while the
		// other beam stays.
		tick(100);
		assertTrue(at(2403, 2408).method_26215());
		assertTrue(at(2403, 2404).method_27852(class_2246.field_31037));
		// Stopping the server must clear the remaining beam at once, with no further tick.
		SERVER.stop();
		assertTrue(at(2403, 2404).method_26215());
	}

	@Test
	void smilerChasesTheNearestEligiblePlayerUnlessRepelledAndItsHitCostsSanity() {
		// East of the Smiler at 3602.5 stand a far player at 3611.5, the nearest eligible one at
		// 3606.5, and closer creative and spectator players that it must pass over.
		join(3611.5, 3604.5);
		class_3222 near = join(3606.5, 3604.5);
		join(3604.5, 3604.5).setCreative(true);
		join(3603.5, 3604.5).setSpectator(true);
		SmilerEntity smiler = spawn(BackroomsEntities.SMILER, L0, 3602.5, 3604.5);
		tick(4);
		assertSame(near, smiler.method_5968());
		assertSame(near, smiler.method_5942().target());
		// After repelFrom, given near's method_73189 position, the Smiler has no target and
		// method_6121 on near fails for the next 4 ticks; 24 ticks later it targets near again.
		smiler.repelFrom(near.method_73189());
		tick(4);
		assertNull(smiler.method_5968());
		assertFalse(smiler.method_6121(L0, near));
		tick(24);
		assertSame(near, smiler.method_5968());
		int sanity = SanityManager.get(near);
		assertTrue(smiler.method_6121(L0, near));
		// A landed Smiler hit costs 12 sanity and leaves effect field_38092 on the player.
		assertEquals(sanity - 12, SanityManager.get(near));
		assertNotNull(near.method_6112(class_1294.field_38092));
	}

	@Test
	void bacteriaLivesOnlyInLevelZeroChasesTheNearestPlayerAndItsHitCostsSanity() {
		// A Bacteria added to the overworld is still present until the next tick, which removes
		// it.
		BacteriaEntity stray = spawn(BackroomsEntities.BACTERIA, SERVER.method_30002(), 0.5, 0.5);
		assertFalse(stray.method_31481());
		tick(1);
		assertTrue(stray.method_31481());

		join(4810.5, 4804.5);
		class_3222 near = join(4806.5, 4804.5);
		BacteriaEntity bacteria = spawn(BackroomsEntities.BACTERIA, L0, 4802.5, 4804.5);
		tick(8);
		assertSame(near, bacteria.method_5968());
		assertSame(near, bacteria.method_5942().target());
		int sanity = SanityManager.get(near);
		assertTrue(bacteria.method_6121(L0, near));
		// A Bacteria hit costs 18 sanity and leaves both field_38092 and field_5903.
		assertEquals(sanity - 18, SanityManager.get(near));
		assertNotNull(near.method_6112(class_1294.field_38092));
		assertNotNull(near.method_6112(class_1294.field_5903));
	}
}
