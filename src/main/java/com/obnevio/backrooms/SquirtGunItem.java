/*
 * Implements a single-round item that stores its loaded ammo kind as a string id in a compound on
 * the stack. Using it while empty takes one almond water or fire salt, first from the other hand
 * and then in inventory slot order, and loads it. Using it while loaded fires a hitscan shot of up
 * to 24 blocks, clears the ammo, and calls method_71012 with 1. The shot stops at the first block,
 * picks the nearest living entity whose grown box the line crosses, draws a particle trail, and
 * applies kind-specific effects. SmilerEntity is left untouched, and fire salt only affects
 * players and BacteriaEntity.
 */
package com.obnevio.backrooms;

import java.util.Optional;
import java.util.function.Consumer;

import net.minecraft.class_10712;
import net.minecraft.class_124;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1836;
import net.minecraft.class_1937;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_2394;
import net.minecraft.class_2398;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3417;
import net.minecraft.class_3419;
import net.minecraft.class_3959;
import net.minecraft.class_3965;
import net.minecraft.class_9279;
import net.minecraft.class_9334;

public final class SquirtGunItem extends class_1792 {
	/**
	 * Key holding the ammo id. getAmmo and setAmmo both use it, so renaming it strands ammo stored
	 * under the old key.
	 */
	private static final String AMMO_TAG = "backrooms_ammo";
	/**
	 * Maximum shot length; the ray end is the start plus 24 times the normalized direction.
	 */
	private static final double RANGE = 24.0;

	public SquirtGunItem(class_1792.class_1793 properties) {
		super(properties);
	}

	@Override
	public class_1269 method_7836(class_1937 level, class_1657 player, class_1268 hand) {
		// Everything below runs only when method_8608 is false, and the class_3222 and class_3218
		// casts depend on this early return.
		if (level.method_8608()) {
			return class_1269.field_5812;
		}

		class_3222 serverPlayer = (class_3222) player;
		class_1799 gun = player.method_5998(hand);
		Ammo ammo = getAmmo(gun);
		if (ammo == Ammo.EMPTY) {
			// An empty gun loads one round instead of firing
			Ammo loaded = takeAmmo(serverPlayer, hand);
			if (loaded == Ammo.EMPTY) {
				serverPlayer.method_7353(class_2561.method_43471("message.backrooms.squirt_gun_empty"), true);
				return class_1269.field_5814;
			}
			setAmmo(gun, loaded);
			serverPlayer.method_7353(class_2561.method_43469("message.backrooms.squirt_gun_loaded", loaded.displayName()), true);
			// The pitch depends on the kind: 0.75 for fire salt and 1.2 for almond water.
			level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), class_3417.field_14826, class_3419.field_15248, 0.65F, loaded == Ammo.FIRE_SALT ? 0.75F : 1.2F);
			return class_1269.field_52422;
		}

		// Order matters here: fire reads the ammo before setAmmo clears it, and the stack is only
		// changed after the shot resolves.
		fire((class_3218) level, serverPlayer, ammo);
		serverPlayer.method_7357().method_62835(gun, 8);
		setAmmo(gun, Ammo.EMPTY);
		gun.method_71012(1, serverPlayer, hand);
		return class_1269.field_52422;
	}

	@Override
	public boolean method_7886(class_1799 stack) {
		return getAmmo(stack) != Ammo.EMPTY;
	}

	@Override
	public void method_67187(class_1799 stack, class_1792.class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 flag) {
		Ammo ammo = getAmmo(stack);
		if (ammo == Ammo.EMPTY) {
			tooltip.accept(class_2561.method_43471("tooltip.backrooms.squirt_gun.empty").method_27692(class_124.field_1080));
		} else {
			tooltip.accept(class_2561.method_43469("tooltip.backrooms.squirt_gun.loaded", ammo.displayName()).method_27692(ammo == Ammo.FIRE_SALT ? class_124.field_1065 : class_124.field_1075));
		}
		tooltip.accept(class_2561.method_43471("tooltip.backrooms.squirt_gun.controls").method_27692(class_124.field_1063));
	}

	/**
	 * Searches the other hand first, then slots 0 upward, and the first matching stack wins. So
	 * fire salt in the other hand beats almond water earlier in the inventory. The gun stack never
	 * matches, because fromStack only recognises the two ammo items.
	 */
	private static Ammo takeAmmo(class_3222 player, class_1268 gunHand) {
		class_1268 otherHand = gunHand == class_1268.field_5808 ? class_1268.field_5810 : class_1268.field_5808;
		class_1799 otherStack = player.method_5998(otherHand);
		Ammo handAmmo = Ammo.fromStack(otherStack);
		if (handAmmo != Ammo.EMPTY) {
			consumeOne(player, otherStack);
			return handAmmo;
		}

		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			class_1799 candidate = player.method_31548().method_5438(slot);
			Ammo ammo = Ammo.fromStack(candidate);
			if (ammo != Ammo.EMPTY) {
				consumeOne(player, candidate);
				return ammo;
			}
		}
		return Ammo.EMPTY;
	}

	/**
	 * When method_68878 is true the decrement is skipped, so loading leaves the ammo stack intact.
	 */
	private static void consumeOne(class_3222 player, class_1799 stack) {
		if (!player.method_68878()) {
			stack.method_7934(1);
		}
	}

	private static void fire(class_3218 level, class_3222 player, Ammo ammo) {
		class_243 start = player.method_33571();
		class_243 direction = player.method_5720().method_1029();
		class_243 maximumEnd = start.method_1019(direction.method_1021(RANGE));
		// If the block ray misses, the line runs the full 24 blocks; otherwise it stops at the hit
		// point, so entities behind a block are out of reach.
		class_3965 blockHit = level.method_17742(new class_3959(start, maximumEnd, class_3959.class_3960.field_17558, class_3959.class_242.field_1348, player));
		class_243 end = blockHit.method_17783() == class_239.class_240.field_1333 ? maximumEnd : blockHit.method_17784();
		class_1309 target = null;
		class_243 impact = end;
		// Starting from the squared distance to the line end means only entities crossed before
		// the block hit can win.
		double closestDistance = start.method_1025(end);
		// Each candidate's box, grown by 0.55, is clipped against the segment, and the earliest
		// crossing by squared distance becomes target and impact. For example, crossings at 9 and
		// 25 on a segment of 400 pick the one at 9.
		class_238 searchBox = new class_238(start, end).method_1014(1.25);
		for (class_1309 candidate : level.method_8390(class_1309.class, searchBox, entity -> entity != player && entity.method_5805() && !entity.method_7325())) {
			Optional<class_243> intersection = candidate.method_5829().method_1014(0.55).method_992(start, end);
			if (intersection.isEmpty()) {
				continue;
			}
			double distance = start.method_1025(intersection.get());
			if (distance < closestDistance) {
				closestDistance = distance;
				target = candidate;
				impact = intersection.get();
			}
		}

		// The trail and sound play even on a miss or a SmilerEntity hit, because both returns come
		// after this point.
		spawnTrail(level, start, impact, ammo);
		level.method_43128(null, player.method_23317(), player.method_23318(), player.method_23321(), ammo == Ammo.FIRE_SALT ? class_3417.field_15013 : class_3417.field_14910, class_3419.field_15248, ammo == Ammo.FIRE_SALT ? 0.9F : 0.75F, ammo == Ammo.FIRE_SALT ? 1.05F : 1.35F);
		if (target == null) {
			return;
		}

		if (target instanceof SmilerEntity) {
			return;
		}

		if (ammo == Ammo.FIRE_SALT) {
			// A player whose field_6169 slot holds HAZMAT_SUIT is skipped, as is anything other
			// than players and BacteriaEntity. Otherwise the target is set on fire for 8, takes 8
			// damage attributed to the shooter, and is pushed along the shot.
			if (target instanceof class_3222 hitPlayer && hitPlayer.method_6118(class_1304.field_6169).method_31574(BackroomsItems.HAZMAT_SUIT)) {
				return;
			}
			if (!(target instanceof class_3222) && !(target instanceof BacteriaEntity)) {
				return;
			}
			target.method_5639(8.0F);
			target.method_64397(level, level.method_48963().method_48802(player), 8.0F);
			pushTarget(target, direction, 0.35);
		} else if (target instanceof class_3222 hitPlayer) {
			// Almond water puts out fire and heals players
			hitPlayer.method_5646();
			hitPlayer.method_6025(4.0F);
		} else if (target instanceof BacteriaEntity bacteria) {
			bacteria.method_5646();
			bacteria.method_64397(level, level.method_48963().method_48802(player), 2.0F);
			bacteria.repelFrom(player.method_73189());
		}
	}

	/**
	 * The horizontal push is direction times strength. Vertical is the larger of 0.12 and 35% of
	 * the scaled vertical part, so a level shot at 0.35 gives 0.12 of lift. field_6037 is then set
	 * on the target.
	 */
	private static void pushTarget(class_1309 target, class_243 direction, double strength) {
		target.method_45319(new class_243(direction.field_1352 * strength, Math.max(0.12, direction.field_1351 * strength * 0.35), direction.field_1350 * strength));
		target.field_6037 = true;
	}

	/**
	 * Places a particle every 0.65 starting at 0.5 along the segment, then a burst of 12 at the
	 * impact. A length of 3.0 gives points at 0.5, 1.15, 1.8 and 2.45. A length under 0.001 uses
	 * the zero vector instead of dividing, and the loop places none.
	 */
	private static void spawnTrail(class_3218 level, class_243 start, class_243 impact, Ammo ammo) {
		class_243 delta = impact.method_1020(start);
		double length = delta.method_1033();
		class_243 direction = length < 0.001 ? class_243.field_1353 : delta.method_1021(1.0 / length);
		class_2394 particle = ammo == Ammo.FIRE_SALT ? class_2398.field_27783 : class_2398.field_11202;
		for (double distance = 0.5; distance <= length; distance += 0.65) {
			class_243 point = start.method_1019(direction.method_1021(distance));
			level.method_65096(particle, point.field_1352, point.field_1351, point.field_1350, 1, 0.035, 0.035, 0.035, 0.01);
		}
		level.method_65096(ammo == Ammo.FIRE_SALT ? class_2398.field_11240 : class_2398.field_11202, impact.field_1352, impact.field_1351, impact.field_1350, 12, 0.28, 0.28, 0.28, 0.04);
	}

	private static Ammo getAmmo(class_1799 stack) {
		// A stack without the data falls back to the default compound, and a missing key yields
		// the fallback passed here. fromId maps every id other than the two known ones to EMPTY.
		class_9279 data = stack.method_58695(class_9334.field_49628, class_9279.field_49302);
		return Ammo.fromId(data.method_57461().method_68564(AMMO_TAG, ""));
	}

	/**
	 * EMPTY removes the key rather than storing an id, so an unloaded gun keeps no ammo entry.
	 */
	private static void setAmmo(class_1799 stack, Ammo ammo) {
		class_9279.method_57452(class_9334.field_49628, stack, tag -> {
			if (ammo == Ammo.EMPTY) {
				tag.method_10551(AMMO_TAG);
			} else {
				tag.method_10582(AMMO_TAG, ammo.id);
			}
		});
	}

	/**
	 * setAmmo writes id and getAmmo reads it back through fromId, so the strings in fromId must
	 * match those given to the constants.
	 */
	private enum Ammo {
		EMPTY(""),
		ALMOND_WATER("almond_water"),
		FIRE_SALT("fire_salt");

		private final String id;

		Ammo(String id) {
			this.id = id;
		}

		private static Ammo fromStack(class_1799 stack) {
			if (stack.method_31574(BackroomsItems.ALMOND_WATER)) {
				return ALMOND_WATER;
			}
			if (stack.method_31574(BackroomsItems.FIRE_SALT)) {
				return FIRE_SALT;
			}
			return EMPTY;
		}

		private static Ammo fromId(String id) {
			return switch (id) {
				case "almond_water" -> ALMOND_WATER;
				case "fire_salt" -> FIRE_SALT;
				default -> EMPTY;
			};
		}

		/**
		 * EMPTY reuses the empty-tooltip key; the loaded kinds use their item keys.
		 */
		private class_2561 displayName() {
			return switch (this) {
				case EMPTY -> class_2561.method_43471("tooltip.backrooms.squirt_gun.empty");
				case ALMOND_WATER -> class_2561.method_43471("item.backrooms.almond_water");
				case FIRE_SALT -> class_2561.method_43471("item.backrooms.fire_salt");
			};
		}
	}
}
