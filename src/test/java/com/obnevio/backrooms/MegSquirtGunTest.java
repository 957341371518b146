/*
 * Covers the M.E.G. staff, access cards and base doors in Level One, and the squirt gun's loading,
 * ammo and hits in Level Zero, on one server started for the class. joinAt places a new player at
 * y 3.01. use waits out the gun's cooldown, sets the yaw and calls the held item's method_7836.
 * click calls a block's onUse with a hit at the block's centre. last reads the newest message, and
 * cards counts access cards across every slot, removing them when asked. Both tests are sequences
 * on shared state: the member tag and card given by the staff are what the door checks rely on
 * later, and each gun shot depends on what the previous use loaded.
 */
package com.obnevio.backrooms;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_238;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_2756;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3730;
import net.minecraft.class_3965;
import net.minecraft.class_5134;
import net.minecraft.class_9334;
import net.minecraft.server.Main;
import net.minecraft.server.MinecraftServer;
import org.junit.jupiter.api.Test;

class MegSquirtGunTest {
	static final MinecraftServer SERVER = Main.start();
	/**
	 * The hand passed to every interaction and use call in this class.
	 */
	static final class_1268 MAIN = class_1268.field_5808;

	@Test
	void megStaffMakesMembersWhoseCardWorksTheBaseDoors() {
		class_3218 one = SERVER.method_3847(BackroomsMod.LEVEL_ONE);
		class_3222 member = joinAt(one, 136.5, 136.5, 0);
		SERVER.tick();
		// The box spanning 113 to 160 in x and z and 0 to 10 in y must hold exactly one entity
		// that MegMembership.isStaff accepts.
		List<class_1297> staff = one.method_8390(class_1297.class, new class_238(113, 0, 113, 160, 10, 160), MegMembership::isStaff);
		assertEquals(1, staff.size());
		// Three interactions in a row give the welcome, the reissue and the active reply. cards
		// takes the cards away only after the welcome, so the second reply is reissuing to a
		// member without a card; after each reply exactly one card must be present.
		for (String reply : List.of("Welcome to the M.E.G. Here is your access card.", "Your M.E.G. access card has been reissued.",
			"Your M.E.G. membership is active.")) {
			assertEquals(class_1269.field_52422, UseEntityCallback.EVENT.invoker().interact(member, one, MAIN, staff.get(0), null));
			assertEquals(reply, last(member));
			assertEquals(1, cards(member, reply.startsWith("Welcome")));
		}
		assertTrue(member.method_5752().contains(MegMembership.MEMBER_TAG));

		// The door stands 5 blocks south of the base centre 136, 136; the block above it must have
		// field_10946 equal to field_12609.
		class_2338 door = new class_2338(136, 3, 141);
		class_2338 upper = door.method_10086(1);
		assertTrue(one.method_8320(door).method_27852(BackroomsBlocks.MEG_SECURITY_DOOR));
		assertEquals(class_2756.field_12609, one.method_8320(upper).method_11654(class_2323.field_10946));
		// A click on either half moves both: the lower click opens the pair and the upper click
		// closes it.
		click(one, member, door);
		assertTrue(open(one, door) && open(one, upper));
		click(one, member, upper);
		assertFalse(open(one, door) || open(one, upper));
		// A player holding a card but without the member tag is refused with the denial message.
		class_3222 stranger = joinAt(one, 136.5, 120.5, 0);
		stranger.method_31548().method_5447(0, new class_1799(BackroomsItems.MEG_ACCESS_CARD, 1));
		click(one, stranger, door);
		assertEquals("Access denied: M.E.G. members with an access card only", last(stranger));
		// Once tagged but with its card taken, the stranger's click and a neighbour update leave
		// the door shut, and the message total of 2 means this attempt added exactly one message
		// after the denial.
		stranger.method_5780(MegMembership.MEMBER_TAG);
		cards(stranger, true);
		click(one, stranger, door);
		one.method_8320(door).neighborUpdate(one, door, class_2246.field_10340);
		assertFalse(open(one, door));
		assertEquals(2, stranger.messages().size());

		class_2338 exit = new class_2338(136, 3, 113);
		assertTrue(one.method_8320(exit).method_27852(BackroomsBlocks.MEG_LEVEL_TWO_EXIT));
		// Only the member is answered: 36 ticks later the member is in the overworld at 0.5, 4.1,
		// 0.5, while the stranger is still in Level One.
		click(one, stranger, exit);
		click(one, member, exit);
		assertEquals("Level 2 is not open yet. The M.E.G. sends you back to the surface.", last(member));
		for (int tick = 0; tick < 36; tick++) {
			SERVER.tick();
		}
		assertSame(SERVER.method_30002(), member.method_51469());
		// Positions are compared through their string forms.
		assertEquals(new class_243(0.5, 4.1, 0.5).toString(), member.method_73189().toString());
		assertSame(one, stranger.method_51469());
	}

	@Test
	void squirtGunLoadsFiresAndSparesHazmatAndSmilers() {
		class_3218 zero = SERVER.method_3847(BackroomsMod.LEVEL_ZERO);
		class_3222 shooter = joinAt(zero, 605.5, 605.5, 0);
		class_1799 gun = new class_1799(BackroomsItems.SQUIRT_GUN, 1);
		// Gun in the main hand, two ALMOND_WATER in the other hand, three FIRE_SALT in slot 7;
		// each target stands 4 blocks from the shooter: burning at +z, the Bacteria at -z, the
		// suited player at +x, the Smiler at -x.
		shooter.method_6122(MAIN, gun);
		shooter.method_6122(class_1268.field_5810, new class_1799(BackroomsItems.ALMOND_WATER, 2));
		shooter.method_31548().method_5447(7, new class_1799(BackroomsItems.FIRE_SALT, 3));
		class_3222 burning = joinAt(zero, 605.5, 609.5, 0);
		// Set on fire with 10 health, so one water shot can be seen to put the fire out and raise
		// health to 14.
		burning.method_5639(5.0F);
		burning.method_6033(10.0F);
		BacteriaEntity bacteria = spawn(zero, BackroomsEntities.BACTERIA.method_5883(zero, class_3730.field_16467), 605.5, 601.5);
		class_3222 suited = joinAt(zero, 609.5, 605.5, 0);
		class_1799 suit = new class_1799(BackroomsItems.HAZMAT_SUIT, 1);
		// The suit goes into the slot named by its field_54196 component, after which method_45325
		// of field_23724 reads 2.0.
		suited.method_5673(suit.method_58695(class_9334.field_54196, null).slot(), suit);
		assertEquals(2.0, suited.method_45325(class_5134.field_23724));
		SmilerEntity smiler = spawn(zero, BackroomsEntities.SMILER.method_5883(zero, class_3730.field_16467), 601.5, 605.5);

		// The first use only loads: one ALMOND_WATER is taken, leaving 1 in the other hand, with a
		// message, the tooltip line and method_7886 true.
		assertEquals(class_1269.field_52422, use(shooter, 0));
		assertEquals(1, shooter.method_6079().method_7947());
		assertEquals("Squirt gun loaded with Almond Water", last(shooter));
		List<class_2561> tooltip = new ArrayList<>();
		BackroomsItems.SQUIRT_GUN.method_67187(gun, null, null, tooltip::add, null);
		assertEquals("Loaded: Almond Water", tooltip.get(0).getString());
		assertTrue(BackroomsItems.SQUIRT_GUN.method_7886(gun));
		// The second use at yaw 0 fires at burning: the fire goes out, health goes from 10 to 14,
		// the gun is unloaded, method_7919 reads 1 and the cooldown is running.
		use(shooter, 0);
		assertFalse(burning.method_5809());
		assertEquals(14.0F, burning.method_6032());
		assertFalse(BackroomsItems.SQUIRT_GUN.method_7886(gun));
		assertEquals(1, gun.method_7919());
		assertTrue(shooter.method_7357().method_7904(gun));

		float health = bacteria.method_6032();
		// With the Bacteria targeting the shooter, two uses at yaw 180 load the last ALMOND_WATER
		// and fire it: health drops by 2, the target is dropped, and after one tick it moves in
		// -z, away from the shooter.
		bacteria.method_5980(shooter);
		use(shooter, 180);
		use(shooter, 180);
		assertEquals(health - 2.0F, bacteria.method_6032());
		assertNull(bacteria.method_5968());
		SERVER.tick();
		assertTrue(bacteria.method_18798().field_1350 < 0.0);

		assertTrue(shooter.method_6079().method_7960());
		// With no water left, the next use loads FIRE_SALT (3 to 2), and the shot sets the
		// Bacteria on fire, leaves it 10 below its first health and pushes it further in -z.
		use(shooter, 180);
		assertEquals(2, shooter.method_31548().method_5438(7).method_7947());
		class_243 before = bacteria.method_18798();
		use(shooter, 180);
		assertTrue(bacteria.method_5809());
		assertEquals(health - 10.0F, bacteria.method_6032());
		assertTrue(bacteria.method_18798().field_1350 < before.field_1350);

		// Yaw -90 aims at the suited player and 90 at the Smiler, a load and a shot each, using
		// the last two FIRE_SALT; neither target burns or loses health, and the next use finds no
		// ammo.
		for (int yaw : new int[] {-90, 90}) {
			use(shooter, yaw);
			use(shooter, yaw);
		}
		assertFalse(suited.method_5809() || smiler.method_5809());
		assertEquals(20.0F, suited.method_6032());
		assertEquals(smiler.method_6063(), smiler.method_6032());

		assertEquals(class_1269.field_5814, use(shooter, 0));
		assertEquals("No ammo: carry Almond Water or Fire Salt", last(shooter));
	}

	private static class_3222 joinAt(class_3218 world, double x, double z, float yaw) {
		class_3222 player = SERVER.join();
		player.method_48105(world, x, 3.01, z, Set.of(), yaw, 0.0F, false);
		return player;
	}

	private static <T extends class_1309> T spawn(class_3218 world, T mob, double x, double z) {
		mob.method_5814(x, 3.01, z);
		assertTrue(world.method_8649(mob));
		return mob;
	}

	/** The host's right click with the gun: refused while it cools down, so wait that out first. */
	private static class_1269 use(class_3222 player, float yaw) {
		// Ticks up to 20 times while the held stack is cooling down; if it is still cooling after
		// 20 ticks, the use is made anyway.
		for (int tick = 0; tick < 20 && player.method_7357().method_7904(player.method_6047()); tick++) {
			SERVER.tick();
		}
		player.method_36456(yaw);
		return player.method_6047().method_7909().method_7836(player.method_51469(), player, MAIN);
	}

	/**
	 * Calls onUse directly on the block state at pos, with a hit on the block's centre.
	 */
	private static class_1269 click(class_3218 world, class_3222 player, class_2338 pos) {
		return world.method_8320(pos).onUse(world, player, new class_3965(new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5), pos, false));
	}

	private static boolean open(class_3218 world, class_2338 pos) {
		return world.method_8320(pos).method_11654(class_2323.field_10945);
	}

	private static String last(class_3222 player) {
		// Reads index size - 1, so it throws if the player has no messages.
		return player.messages().get(player.messages().size() - 1).getString();
	}

	/** Counts the access cards; when asked, takes them away. */
	private static int cards(class_3222 player, boolean take) {
		int count = 0;
		// Walks every slot below method_5439; the count is of slots holding a card, not of cards,
		// and taking one sets the slot to field_8037.
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			if (player.method_31548().method_5438(slot).method_31574(BackroomsItems.MEG_ACCESS_CARD)) {
				count++;
				if (take) {
					player.method_31548().method_5447(slot, class_1799.field_8037);
				}
			}
		}
		return count;
	}
}
