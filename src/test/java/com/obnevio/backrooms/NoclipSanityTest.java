/*
 * Ticks a server and a client in step to test noclip transitions into Level 0, Level 1 and the
 * Poolrooms, the deep-pool escape, and how sanity changes by dimension and through foods. Screen
 * and ClientSanityState checks all go through BOUND; other tests join their own players and pass
 * them to method_14611 when done. put places a player with zero yaw and pitch, assertAt checks
 * world and coordinates to within 1e-9, and assertOrdinary checks that a hit of 2 is plain damage
 * that leaves the player in place. Tests that move BOUND return it to the overworld origin at the
 * end.
 */
package com.obnevio.backrooms;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Set;

import com.obnevio.backrooms.client.ClientSanityState;
import com.obnevio.backrooms.client.NoclipScreen;
import net.minecraft.*;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

/**
 * Jobs 5 to 9: noclip transitions and sanity, with the server and the client ticking. In the stand-in a trigger
 * repeats every tick (the head stays in the stone, the fallen player stays below y -6, the drowning goes on), so a
 * transition started twice for one player would never reach its teleport: jobs 5 to 7 pin that rule.
 */
class NoclipSanityTest {
	static final MinecraftServer SERVER = Main.start();
	/** The first joined player: the client is bound to it, so only it receives payloads. */
	static final class_3222 BOUND = SERVER.join();
	static final class_310 CLIENT = class_310.method_1551();
	static final class_3218 OVERWORLD = SERVER.method_30002();
	static final class_3218 L0 = SERVER.method_3847(BackroomsMod.LEVEL_ZERO);
	static final class_3218 L1 = SERVER.method_3847(BackroomsMod.LEVEL_ONE);
	static final class_3218 POOL = SERVER.method_3847(BackroomsMod.POOLROOMS);

	/**
	 * Each step ticks the server first and then the client.
	 */
	static void tick(int ticks) {
		for (int i = 0; i < ticks; i++) {
			SERVER.tick();
			CLIENT.tick();
		}
	}

	static void put(class_3222 player, class_3218 world, double x, double y, double z) {
		player.method_48105(world, x, y, z, Set.of(), 0.0F, 0.0F, false);
	}

	static void assertAt(class_3222 player, class_3218 world, double x, double y, double z) {
		assertSame(world, player.method_51469());
		// The three coordinates are compared as one array with tolerance 1e-9.
		assertArrayEquals(new double[] {x, y, z},
			new double[] {player.method_23317(), player.method_23318(), player.method_23321()}, 1e-9);
	}

	static void assertLastMessage(class_3222 player, String key) {
		// The key goes through method_43471 and is compared with the newest message, so this
		// throws if the player has received none.
		assertEquals(class_2561.method_43471(key).getString(), player.messages().get(player.messages().size() - 1).getString());
	}

	/** x of the centre of the first deep sunken pool in the row of Poolrooms cells cellZ. */
	static int deepPoolX(int cellZ) {
		// Cells are 18 blocks wide with centres at 18 * cell + 9, so cellZ 40 checks z 729; cellX
		// counts up from 0 with no bound, so this loops forever on a row with no deep pool
		// interior.
		for (int cellX = 0; ; cellX++) {
			if (PoolroomsGenerator.isDeepPoolInterior(cellX * 18 + 9, cellZ * 18 + 9)) {
				return cellX * 18 + 9;
			}
		}
	}

	/** The damage goes through and the player stays where it was hurt. */
	static void assertOrdinary(class_3222 player, class_3218 world, int x, int z, class_1282 source) {
		put(player, world, x + 0.5, 4.0, z + 0.5);
		player.method_6033(20.0F);
		// Health is reset to 20 so the hit of 2 must leave exactly 18, and method_64397 must
		// report that the damage applied.
		assertTrue(player.method_64397(world, source, 2.0F));
		assertEquals(18.0F, player.method_6032());
		// After 40 ticks the player must still be exactly where it was put.
		tick(40);
		assertAt(player, world, x + 0.5, 4.0, z + 0.5);
	}

	@Test
	void headInStoneNoclipsIntoLevelZero() {
		put(BOUND, OVERWORLD, 2000.5, 4.0, 0.5);
		BOUND.method_6033(20.0F);
		CLIENT.method_1507(null);
		// Stone is placed at y 5 above a player standing at y 4; one tick later the NoclipScreen
		// is open, 35 ticks later the player is still in the overworld, and one tick after that it
		// is in L0.
		OVERWORLD.method_8652(new class_2338(2000, 5, 0), class_2246.field_10340.method_9564(), 3);
		tick(1);
		assertInstanceOf(NoclipScreen.class, CLIENT.field_1755);
		tick(34);
		assertSame(OVERWORLD, BOUND.method_51469());
		tick(1);
		// The destination comes from the UUID: the XOR of its halves gives mixed, whose low 32
		// bits choose x and high 32 bits z, each taken mod 129, shifted into -64..64 and scaled to
		// a 12-block grid plus 6. A floorMod of 64 gives x = 6, so the player lands at 6.5, 3.01.
		long mixed = BOUND.method_5667().getMostSignificantBits() ^ BOUND.method_5667().getLeastSignificantBits();
		int x = (Math.floorMod((int) mixed, 129) - 64) * 12 + 6;
		int z = (Math.floorMod((int) (mixed >>> 32), 129) - 64) * 12 + 6;
		assertAt(BOUND, L0, x + 0.5, 3.01, z + 0.5);
		assertLastMessage(BOUND, "message.backrooms.wake");
		// 22 more ticks and health is still 20.
		tick(22);
		assertEquals(20.0F, BOUND.method_6032());
		put(BOUND, OVERWORLD, 0.5, 4.0, 0.5);
	}

	@Test
	void fallOutOfLevelZeroReachesLevelOneAndPoolrooms() {
		boolean levelOne = false;
		boolean poolrooms = false;
		// Level 0 cell (-3, 3): Level 1 cell centre (-40, 56), Poolrooms (-41, 67).
		for (int fall = 0; fall < 200 && !(levelOne && poolrooms); fall++) {
			CLIENT.method_1507(null);
			put(BOUND, L0, -30.5, -10.0, 40.5);
			tick(1);
			assertInstanceOf(NoclipScreen.class, CLIENT.field_1755);
			// 14 ticks after the fall the player is either already in the Poolrooms or still in
			// L0; a Level 1 arrival is checked only after 28 more ticks.
			tick(13);
			boolean pool = BOUND.method_51469() == POOL;
			if (pool) {
				assertAt(BOUND, POOL, -40.5, 4.01, 67.5);
				assertLastMessage(BOUND, "message.backrooms.poolrooms_wake");
			} else {
				assertSame(L0, BOUND.method_51469());
			}
			tick(28);
			// Tick 42: the PoolroomsPayload's 42-tick fade is over, the NoclipPayload's 58-tick one is not.
			assertEquals(pool, CLIENT.field_1755 == null);
			if (!pool) {
				assertAt(BOUND, L1, -39.5, 3.01, 56.5);
				assertLastMessage(BOUND, "message.backrooms.level_one_wake");
				// 16 more ticks bring this try to 58 ticks in total.
				tick(16);
			}
			levelOne |= !pool;
			poolrooms |= pool;
		}
		assertTrue(levelOne && poolrooms);
		put(BOUND, OVERWORLD, 0.5, 4.0, 0.5);
	}

	@Test
	void drowningInDeepPoolEscapesToOverworldSpawn() {
		class_3222 player = SERVER.join();
		// Row 40 puts the player at z 729.5 over a deep pool, at y 2 with the eyes in water, as
		// the next line checks.
		put(player, POOL, deepPoolX(40) + 0.5, 2.0, 40 * 18 + 9.5);
		assertTrue(POOL.method_8320(class_2338.method_49638(player.method_33571())).method_27852(class_2246.field_10382));
		// Up to 400 ticks of drowning; the escape must restore full air (method_5669 equal to
		// method_5748) and 20 health and land the player at 0.5, 4.1, 0.5 in the overworld.
		for (int tick = 0; tick < 400 && player.method_51469() != OVERWORLD; tick++) {
			tick(1);
		}
		assertAt(player, OVERWORLD, 0.5, 4.1, 0.5);
		assertEquals(player.method_5748(), player.method_5669());
		assertEquals(20.0F, player.method_6032());
		assertLastMessage(player, "message.backrooms.escape");
		SERVER.method_3760().method_14611(player);
	}

	@Test
	void sanityFallsInLevelZeroRisesInPoolroomsHoldsElsewhereAndSyncs() {
		put(BOUND, OVERWORLD, 0.5, 4.0, 0.5);
		tick(1);
		// The starting value is read in the overworld after one tick, and the Level 0 loss is
		// measured from it.
		int start = SanityManager.get(BOUND);
		put(BOUND, L0, 606.5, 3.01, 6.5);
		// In Level 0 sanity drops by 1 on the 80th tick and every 80 after: start at 79 ticks,
		// start - 1 at 80, start - 2 at 160.
		tick(79);
		assertEquals(start, SanityManager.get(BOUND));
		tick(1);
		assertEquals(start - 1, SanityManager.get(BOUND));
		tick(80);
		assertEquals(start - 2, SanityManager.get(BOUND));
		// The client value is compared once the server tick count is a multiple of 20.
		while (SERVER.method_3780() % 20 != 0) {
			tick(1);
		}
		assertEquals(start - 2, ClientSanityState.sanity());
		put(BOUND, OVERWORLD, 0.5, 4.0, 0.5);
		// 100 ticks in the overworld leave sanity unchanged.
		tick(100);
		assertEquals(start - 2, SanityManager.get(BOUND));
		put(BOUND, POOL, 606.5, 4.01, 6.5);
		// In the Poolrooms sanity is still start - 2 when the tick count ends in 99 and rises by 1
		// on the next tick, then by 1 more 100 ticks later.
		while (SERVER.method_3780() % 100 != 99) {
			tick(1);
		}
		assertEquals(start - 2, SanityManager.get(BOUND));
		tick(1);
		assertEquals(start - 1, SanityManager.get(BOUND));
		tick(100);
		assertEquals(start, SanityManager.get(BOUND));
		put(BOUND, OVERWORLD, 0.5, 4.0, 0.5);
	}

	@Test
	void sanityFoodsRestoreApplyEffectsAndConsumeOne() {
		class_3222 player = SERVER.join();
		class_3218 world = player.method_51469();
		SmilerEntity smiler = BackroomsEntities.SMILER.method_5883(world, class_3730.field_16467);
		// Nine Smiler hits of 12 each, 108 in all, take sanity down to 0 from any value up to the
		// cap of 100; health is reset before each hit.
		for (int hit = 0; hit < 9; hit++) {
			player.method_6033(20.0F);
			smiler.method_6121(world, player);
		}
		assertEquals(0, SanityManager.get(player));
		// Each food item with the sanity it restores and the effects it must leave.
		record Food(class_1792 item, int sanity, class_1291... effects) {
		}
		int expected = 0;
		for (Food food : List.of(new Food(BackroomsItems.ALMOND_WATER, 24), new Food(BackroomsItems.ROYAL_RATIONS, 18),
			new Food(BackroomsItems.LUCKY_O_MILK, 30, class_1294.field_5926),
			new Food(BackroomsItems.CANDY, 8, class_1294.field_5910, class_1294.field_5907, class_1294.field_5913,
				class_1294.field_5924, class_1294.field_5925),
			new Food(BackroomsItems.MOTH_JELLY, 14, class_1294.field_5904), new Food(BackroomsItems.ALMOND_WATER, 24))) {
			class_1799 stack = new class_1799(food.item(), 2);
			// A stack of 2 is used; afterwards exactly one must remain.
			food.item().method_7861(stack, world, player);
			// Running totals capped at 100: 24, 42, 72, 80, 94, then 118 capped to 100.
			expected = Math.min(100, expected + food.sanity());
			assertEquals(expected, SanityManager.get(player), food.item().toString());
			assertEquals(1, stack.method_7947());
			for (class_1291 effect : food.effects()) {
				assertNotNull(player.method_6112(effect), effect.toString());
			}
		}
		assertEquals(100, expected);
		SERVER.method_3760().method_14611(player);
	}

	@Test
	void drowningOutsideDeepPoolAndInWallInsideBackroomsStayOrdinaryDamage() {
		class_3222 player = SERVER.join();
		int x = deepPoolX(60);
		int z = 60 * 18 + 9;
		// x + 4 is four blocks east of the deep pool's centre and must count as outside it, so
		// drowning there is plain damage; drowning in the overworld and in-wall damage in each
		// Backrooms world are plain damage too.
		assertOrdinary(player, POOL, x + 4, z, POOL.method_48963().drown());
		assertOrdinary(player, OVERWORLD, x, z, OVERWORLD.method_48963().drown());
		for (class_3218 world : List.of(L0, L1, POOL)) {
			assertOrdinary(player, world, x, z, world.method_48963().inWall());
		}
		SERVER.method_3760().method_14611(player);
	}

	@Test
	void noTransitionStartsForSpectator() {
		class_3222 player = SERVER.join();
		player.setSpectator(true);
		// A spectator takes only plain damage, both in a wall in the overworld and when drowning
		// in a deep pool.
		assertOrdinary(player, OVERWORLD, 3000, 0, OVERWORLD.method_48963().inWall());
		assertOrdinary(player, POOL, deepPoolX(80), 80 * 18 + 9, POOL.method_48963().drown());
		SERVER.method_3760().method_14611(player);
	}
}
