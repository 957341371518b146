/*
 * A hostile mob confined to LEVEL_ZERO that hunts the closest qualifying player and lowers that
 * player's sanity on each successful hit. On the server, each tick runs the base update and then
 * removes the entity if it is in any other dimension. Otherwise it either plays out a repel burst
 * started by repelFrom, which clears its target and path and drives it along a stored horizontal
 * direction, or rescans for the nearest player every eighth tick. The attack override adds the
 * sanity loss and two status effects only after the base attack succeeds.
 */
package com.obnevio.backrooms;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1347;
import net.minecraft.class_1359;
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

/**
 * Level-0 hunter that chases the nearest player and drains sanity on each hit.
 */
public final class BacteriaEntity extends class_1588 {
    /**
     * Length of one repel burst in ticks, which is 2.5 seconds at 20 ticks per second.
     */
    private static final int ALMOND_REPEL_TICKS = 50;

    /**
     * Ticks left in the current repel burst; hunting, retargeting and jumping resume only once
     * this reaches zero.
     */
    private int almondRepelTicks;
    /**
     * Unit horizontal vector set by repelFrom and read every tick while a repel burst lasts.
     */
    private class_243 almondRepelDirection = class_243.field_1353;

    public BacteriaEntity(class_1299<? extends class_1588> type, class_1937 level) {
        super(type, level);
        this.method_5971();
        this.field_6194 = 18;
    }

    public static class_5132.class_5133 createAttributes() {
        // Five attribute overrides on top of the base monster set; the 96.0 value is the one
        // retargetNearestPlayer reads back as its search range.
        return class_1588.method_26918()
                .method_26868(class_5134.field_23716, 52.0)
                .method_26868(class_5134.field_23719, 0.36)
                .method_26868(class_5134.field_23721, 8.0)
                .method_26868(class_5134.field_23717, 96.0)
                .method_26868(class_5134.field_23718, 0.45);
    }

    @Override
    protected void method_5959() {
        // Lower numbers take precedence when goals compete. The attack goal at priority 2 uses
        // speed 1.42, the same speed retargetNearestPlayer passes to navigation.
        this.field_6201.method_6277(1, new class_1347(this));
        this.field_6201.method_6277(2, new class_1366(this, 1.42D, false));
        this.field_6201.method_6277(3, new class_1359(this, 0.42F));
        this.field_6201.method_6277(6, new class_1394(this, 0.9D));
        this.field_6201.method_6277(7, new class_1361(this, class_1657.class, 32.0F));
        this.field_6201.method_6277(8, new class_1376(this));

        // The first target goal lets a non-player target survive retargetNearestPlayer, which only
        // clears targets that are players.
        this.field_6185.method_6277(1, new class_1399(this));
        this.field_6185.method_6277(2, new class_1400<>(this, class_1657.class, false));
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // All of the behaviour below runs only on the server side.
        if (!(this.method_73183() instanceof class_3218 serverLevel)) {
            return;
        }

        if (!serverLevel.method_27983().equals(BackroomsMod.LEVEL_ZERO)) {
            this.method_31472();
            return;
        }

        // While repelled, the target and path are cleared every tick so that neither goals nor
        // navigation can steer the entity back during the burst.
        if (this.almondRepelTicks > 0) {
            this.almondRepelTicks--;
            this.method_5980(null);
            this.method_5942().method_6340();
            class_243 velocity = this.method_18798();
            // Only the horizontal velocity is overwritten and the vertical part is kept. A
            // direction of (0.6, 0, 0.8) gives a velocity of 0.288 on x and 0.384 on z each tick.
            this.method_18800(this.almondRepelDirection.field_1352 * 0.48D, velocity.field_1351, this.almondRepelDirection.field_1350 * 0.48D);
        } else if (this.field_6012 % 8 == 0) {
            this.retargetNearestPlayer(serverLevel);
        }

        // Jump when blocked while a target is close.
        if (this.almondRepelTicks == 0 && this.field_5976 && this.method_5968() != null && this.method_5858(this.method_5968()) < 256.0D) {
            // 256 is a squared distance, so the jump fires only when the target is within 16
            // blocks.
            this.method_5993().method_6233();
        }
    }

    public void repelFrom(class_243 source) {
        // The offset is flattened to the horizontal plane. If the source is straight above or
        // below, it falls back to +z so the normalization never works on a near-zero vector.
        // Example: entity at (3,64,4) and source at (0,70,0) give (3,0,4), which normalizes to
        // (0.6,0,0.8).
        class_243 away = this.method_73189().method_1020(source);
        away = new class_243(away.field_1352, 0.0D, away.field_1350);
        if (away.method_1027() < 0.0001D) {
            away = new class_243(0.0D, 0.0D, 1.0D);
        }
        this.almondRepelDirection = away.method_1029();
        this.almondRepelTicks = ALMOND_REPEL_TICKS;
        this.method_5980(null);
        this.method_5942().method_6340();
    }

    private void retargetNearestPlayer(class_3218 level) {
        class_3222 nearest = null;
        // Squared distances are compared throughout. With range 96 the starting bound is 9216, so
        // a player exactly 96 blocks away is never chosen.
        double range = this.method_45325(class_5134.field_23717);
        double nearestDistance = range * range;
        for (class_3222 player : level.method_8390(
                class_3222.class,
                this.method_5829().method_1014(range),
                playerCandidate -> playerCandidate.method_5805()
                        && !playerCandidate.method_68878()
                        && !playerCandidate.method_7325())) {
            // Candidates come from a box grown by the range and filtered by three player-state
            // checks; the distance test then keeps the closest one.
            double distance = this.method_5858(player);
            if (distance < nearestDistance) {
                nearestDistance = distance;
                nearest = player;
            }
        }
        if (nearest != null) {
            this.method_5980(nearest);
            this.method_5942().method_6335(nearest, 1.42D);
        } else if (this.method_5968() instanceof class_1657) {
            this.method_5980(null);
        }
    }

    @Override
    public boolean method_6121(class_3218 level, class_1297 entity) {
        // Sanity loss and effects are applied only when the base attack reports success, and only
        // to server players.
        if (!super.method_6121(level, entity)) {
            return false;
        }
        if (entity instanceof class_3222 player) {
            SanityManager.reduce(player, 18);
            player.method_6092(new class_1293(class_1294.field_38092, 80, 0));
            // The first effect lasts 80 ticks at amplifier 0, the second 200 ticks at amplifier 1.
            player.method_6092(new class_1293(class_1294.field_5903, 200, 1));
        }
        return true;
    }
}
