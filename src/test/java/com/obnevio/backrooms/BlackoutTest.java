/*
 * Drives blackouts and Bacteria spawns by ticking a server that is started once for the class,
 * with BOUND as the first joined player and L0 and L1 as the two Backrooms levels. tickUntil
 * advances the server until a condition holds and fails past a tick budget; into places a player
 * at y 3 in a world. lights scans a 49 by 49 square of one layer around the player for fluorescent
 * lights, and lit counts the lit ones. The blackout tests first wait for any running blackout to
 * end and then wait for a new one, so they hold wherever the timer stands when they begin.
 */
package com.obnevio.backrooms;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

import com.obnevio.backrooms.client.ClientSanityState;
import net.minecraft.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/** Jobs 11 and 12: blackouts and Bacteria spawns, global timers of their own JVM, with the server ticking. */
class BlackoutTest {
	/**
	 * The server has to start before join and method_3847 are called, so this field must stay
	 * first among the statics.
	 */
	static final MinecraftServer SERVER = Main.start();
	static final class_3222 BOUND = SERVER.join();
	static final class_3218 L0 = SERVER.method_3847(BackroomsMod.LEVEL_ZERO);
	static final class_3218 L1 = SERVER.method_3847(BackroomsMod.LEVEL_ONE);

	/**
	 * The condition is checked before each tick and the ticks spent are returned: 0 if it already
	 * holds, and a failure once max ticks pass without it.
	 */
	static int tickUntil(BooleanSupplier done, int max) {
		int ticks = 0;
		for (; !done.getAsBoolean(); ticks++) {
			assertTrue(ticks < max, "not within " + max + " ticks");
			SERVER.tick();
		}
		return ticks;
	}

	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			SERVER.tick();
		}
	}

	static class_3222 into(class_3222 player, class_3218 world, double x, double z) {
		player.method_48105(world, x, 3, z, Set.of(), 0, 0, false);
		return player;
	}

	static List<class_2338> lights(class_3218 world, class_3222 player, int y) {
		List<class_2338> found = new ArrayList<>();
		// -24..24 inclusive is 49 columns each way, 2401 positions, all at the one y passed in.
		for (int x = -24; x <= 24; x++) {
			for (int z = -24; z <= 24; z++) {
				class_2338 pos = new class_2338(player.method_24515().method_10263() + x, y, player.method_24515().method_10260() + z);
				if (world.method_8320(pos).method_27852(BackroomsBlocks.FLUORESCENT_LIGHT)) {
					found.add(pos);
				}
			}
		}
		return found;
	}

	static long lit(class_3218 world, List<class_2338> lights) {
		return lights.stream().filter(pos -> world.method_8320(pos).method_11654(FluorescentLightBlock.LIT)).count();
	}

	@Test
	void levelZeroBlackoutWithALowSanityPlayerFlickersDarkensBringsSmilersAndEnds() {
		into(BOUND, L0, 6004.5, 6004.5);
		// Waiting for any current blackout to end first means the next one observed starts while
		// the player is at this spot.
		tickUntil(() -> !BlackoutManager.isActive(BackroomsMod.LEVEL_ZERO), 2400);
		tickUntil(() -> {
			// restore is given the difference to 50 each tick, so sanity is held at exactly 50; at
			// 72, for example, it restores -22.
			SanityManager.restore(BOUND, 50 - SanityManager.get(BOUND));
			return BlackoutManager.isActive(BackroomsMod.LEVEL_ZERO);
		}, 14000);
		// ClientSanityState must report the blackout as well.
		assertTrue(ClientSanityState.blackout());
		List<SmilerEntity> smilers = L0.method_8390(SmilerEntity.class, BOUND.method_5829().method_1014(30), smiler -> true);
		assertTrue(smilers.size() == 1 || smilers.size() == 2, smilers.size() + " smilers");
		for (SmilerEntity smiler : smilers) {
			double distance = Math.hypot(smiler.method_23317() - 6004.5, smiler.method_23321() - 6004.5);
			// Each Smiler must stand more than 9.2 and less than 23.8 blocks from the player,
			// measured horizontally.
			assertTrue(distance > 9.2 && distance < 23.8, "smiler at " + distance);
		}
		List<class_2338> lights = lights(L0, BOUND, 7);
		// At the start every light found is lit; 40 ticks on, some but not all are; 60 ticks after
		// that, none are.
		assertEquals(lights.size(), lit(L0, lights));
		tick(40);
		long fading = lit(L0, lights);
		assertTrue(fading > 0 && fading < lights.size(), fading + " of " + lights.size() + " lit");
		tick(60);
		assertEquals(0, lit(L0, lights));
		// The player is moved to x 6404.5 before waiting for the end; afterwards every light must
		// be lit again and every Smiler removed.
		into(BOUND, L0, 6404.5, 6004.5);
		tickUntil(() -> !BlackoutManager.isActive(BackroomsMod.LEVEL_ZERO), 2400);
		assertEquals(lights.size(), lit(L0, lights));
		assertTrue(smilers.stream().allMatch(class_1297::method_31481));
		assertFalse(ClientSanityState.blackout());
		// Returns BOUND to the overworld origin for the other tests.
		into(BOUND, SERVER.method_30002(), 0.5, 0.5);
	}

	@Test
	void levelOneBlackoutComesWithoutLowSanityAndSparesMegBaseLights() {
		// At this spot the scan at y 9 must cover lights both inside and outside a MEG base, as
		// the two anyMatch checks require.
		class_3222 player = into(SERVER.join(), L1, 166.5, 136.5);
		tickUntil(() -> !BlackoutManager.isActive(BackroomsMod.LEVEL_ONE), 600);
		tickUntil(() -> BlackoutManager.isActive(BackroomsMod.LEVEL_ONE), 2000);
		// 100 ticks past the start, the same delay after which no Level 0 light was still lit.
		tick(100);
		List<class_2338> lights = lights(L1, player, 9);
		assertTrue(lights.stream().anyMatch(LevelOneGenerator::isInsideMegBase));
		assertTrue(lights.stream().anyMatch(pos -> !LevelOneGenerator.isInsideMegBase(pos)));
		for (class_2338 pos : lights) {
			// Each light's lit state must equal its base membership: lights inside a base stay on
			// and the rest go dark.
			assertEquals(LevelOneGenerator.isInsideMegBase(pos), L1.method_8320(pos).method_11654(FluorescentLightBlock.LIT), "light " + pos);
		}
		// The player joined for this test is passed to method_14611 on the player list, as at the
		// end of the other tests that join their own player.
		SERVER.method_3760().method_14611(player);
	}

	@Test
	void bacteriaSpawnsNearALoneLevelZeroPlayerAndNoSecondWhileItLives() {
		class_3222 player = into(SERVER.join(), L0, 9004.5, 9004.5);
		class_238 area = player.method_5829().method_1014(96);
		// The wait is capped at 16840 ticks, and the spawn must come no sooner than 8 * 1200 - 20
		// = 9580 ticks after this point.
		int ticks = tickUntil(() -> !L0.method_8390(BacteriaEntity.class, area, bacteria -> true).isEmpty(), 16840);
		assertTrue(ticks >= 8 * 1200 - 20, "after " + ticks + " ticks");
		BacteriaEntity bacteria = L0.method_8390(BacteriaEntity.class, area, any -> true).get(0);
		double distance = Math.hypot(bacteria.method_23317() - 9004.5, bacteria.method_23321() - 9004.5);
		// The spawn lies more than 17.2 and less than 34.8 blocks away horizontally, at y 3.0
		// exactly.
		assertTrue(distance > 17.2 && distance < 34.8, "bacteria at " + distance);
		assertEquals(3.0, bacteria.method_23318());
		// A further 17 * 1200 + 40 = 20440 ticks pass while the first Bacteria lives, and the area
		// must still hold only that one.
		tick(17 * 1200 + 40);
		assertEquals(1, L0.method_8390(BacteriaEntity.class, area, any -> true).size());
		SERVER.method_3760().method_14611(player);
	}
}
