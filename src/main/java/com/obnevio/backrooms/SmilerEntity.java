/*
 * Defines a hostile mob that keeps the flag set in its constructor reapplied every tick and, on
 * every fourth tick, re-picks the nearest eligible class_3222 within its 64.0 follow-range
 * attribute. Outside code can call repelFrom with a position. For the next 24 ticks the mob drops
 * its target, stops its path and drifts horizontally away from that point, and its attack hook
 * refuses to land hits. A successful hit on a class_3222 also lowers that player's sanity by 12
 * through SanityManager and applies a 60-tick effect.
 */
package com.obnevio.backrooms;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1361;
import net.minecraft.class_1366;
import net.minecraft.class_1376;
import net.minecraft.class_1394;
import net.minecraft.class_1399;
import net.minecraft.class_1400;
import net.minecraft.class_1588;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

public final class SmilerEntity extends class_1588 {
	/**
	 * Length of a repel window. repelFrom resets the countdown to this value, so a repeat call
	 * restarts the full 24 ticks rather than adding to what remains.
	 */
	private static final int FLASHLIGHT_REPEL_TICKS = 24;

	/**
	 * Remaining repel ticks, where zero means not repelled. The tick method decrements it once per
	 * tick, and the attack hook reads it as a gate.
	 */
	private int flashlightRepelTicks;
	/**
	 * Unit horizontal push direction. It starts as the zero vector but is only read while the
	 * counter is positive, which only happens after repelFrom has replaced it.
	 */
	private class_243 flashlightRepelDirection = class_243.field_1353;

	public SmilerEntity(class_1299<? extends class_1588> type, class_1937 level) {
		super(type, level);
		// Always glowing
		this.method_5834(true);
		this.field_6194 = 12;
	}

	/**
	 * Builds on the parent's attribute builder and overrides five values. The 64.0 entry is the
	 * one retargetNearestPlayer reads back as its search radius.
	 */
	public static class_5132.class_5133 createAttributes() {
		return class_1588.method_26918()
			.method_26868(class_5134.field_23716, 30.0)
			.method_26868(class_5134.field_23719, 0.33)
			.method_26868(class_5134.field_23721, 6.0)
			.method_26868(class_5134.field_23717, 64.0)
			.method_26868(class_5134.field_23718, 0.2);
	}

	@Override
	protected void method_5959() {
		this.field_6201.method_6277(1, new class_1347(this));
		// The goal at priority 2 takes speed 1.25, the same speed retargetNearestPlayer passes to
		// its own path requests.
		this.field_6201.method_6277(2, new class_1366(this, 1.25, false));
		this.field_6201.method_6277(6, new class_1394(this, 1.0));
		this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 24.0F));
		this.field_6201.method_6277(8, new class_1376(this));
		this.field_6185.method_6277(1, new class_1399(this));
		this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
	}

	@Override
	public void method_5773() {
		// The parent tick runs first, so the repel branch below overwrites the horizontal velocity
		// it left while keeping the vertical component.
		super.method_5773();
		this.method_5834(true);
		// The repel branch returns early, so no retargeting happens during the window. For
		// example, after repelFrom sets 24, this branch runs on 24 ticks, each setting horizontal
		// speed to 0.42 along the stored unit direction.
		if (this.flashlightRepelTicks > 0) {
			// While repelled, drop the target and drift away horizontally
			this.flashlightRepelTicks--;
			this.method_5980(null);
			this.method_5942().method_6340();
			class_243 movement = this.method_18798();
			this.method_18800(this.flashlightRepelDirection.field_1352 * 0.42, movement.field_1351, this.flashlightRepelDirection.field_1350 * 0.42);
			return;
		}
		// Retargeting only runs when the level is a class_3218 and the tick counter is a multiple
		// of 4, so the player scan happens on a quarter of ticks.
		if (!(this.method_73183() instanceof class_3218 serverLevel) || this.field_6012 % 4 != 0) {
			return;
		}
		this.retargetNearestPlayer(serverLevel);
	}

	/**
	 * Scans class_3222 entities inside the mob's box grown by the follow range, filtered by three
	 * predicates, and keeps the smallest squared distance. The bound starts at range squared, so
	 * with range 64 a player 70 blocks away in a box corner is still rejected, because 4900 >
	 * 4096.
	 */
	private void retargetNearestPlayer(class_3218 level) {
		class_3222 nearest = null;
		double nearestDistance = this.method_45325(class_5134.field_23717);
		double nearestDistanceSquared = nearestDistance * nearestDistance;
		for (class_3222 player : level.method_8390(class_3222.class, this.method_5829().method_1014(nearestDistance), candidate -> candidate.method_5805() && !candidate.method_68878() && !candidate.method_7325())) {
			double distanceSquared = this.method_5858(player);
			if (distanceSquared < nearestDistanceSquared) {
				nearest = player;
				nearestDistanceSquared = distanceSquared;
			}
		}
		if (nearest != null) {
			this.method_5980(nearest);
			// The path is reissued when the current one reports done or on every 12th tick. Since
			// this code only runs on multiples of 4, that means every third scan.
			if (this.method_5942().method_6357() || this.field_6012 % 12 == 0) {
				this.method_5942().method_6335(nearest, 1.25);
			}
		} else if (this.method_5968() instanceof class_1657) {
			this.method_5980(null);
		}
	}

	/**
	 * Takes the horizontal vector from source to mob and normalizes it. Below a squared length of
	 * 0.0001 it uses fixed +z instead, avoiding normalizing a near-zero vector. For example, mob
	 * (10,64,5) and source (7,70,1) give (3,0,4), length 5, stored as (0.6,0,0.8).
	 */
	public void repelFrom(class_243 source) {
		class_243 away = this.method_73189().method_1020(source);
		away = new class_243(away.field_1352, 0.0, away.field_1350);
		if (away.method_1027() < 0.0001) {
			away = new class_243(0.0, 0.0, 1.0);
		}
		this.flashlightRepelDirection = away.method_1029();
		this.flashlightRepelTicks = FLASHLIGHT_REPEL_TICKS;
		// Clearing target and path here makes the repel take effect at once instead of on the next
		// tick.
		this.method_5980(null);
		this.method_5942().method_6340();
	}

	@Override
	public boolean method_6121(class_3218 level, class_1297 target) {
		if (this.flashlightRepelTicks > 0) {
			return false;
		}
		if (!super.method_6121(level, target)) {
			return false;
		}
		if (target instanceof class_3222 player) {
			SanityManager.reduce(player, 12);
			player.method_6092(new class_1293(class_1294.field_38092, 60, 0));
		}
		return true;
	}
}
