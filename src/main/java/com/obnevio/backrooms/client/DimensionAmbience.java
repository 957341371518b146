/*
 * Keeps one looping ambience sound matched to the client world's dimension, checked at the end of
 * every client tick once initialize registers tick. LEVEL_ZERO and LEVEL_ONE share
 * LEVEL_ZERO_AMBIENCE at 0.62 and 0.38, and POOLROOMS uses its own sound at 0.52. No world or any
 * other dimension stops the sound. current and currentDimension are the only state, and both are
 * set and cleared together.
 */
package com.obnevio.backrooms.client;

import com.obnevio.backrooms.BackroomsMod;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.minecraft.class_1101;
import net.minecraft.class_1113;
import net.minecraft.class_1937;
import net.minecraft.class_310;
import net.minecraft.class_3414;
import net.minecraft.class_3419;
import net.minecraft.class_5321;

public final class DimensionAmbience {
	private static LoopingAmbience current;
	private static class_5321<class_1937> currentDimension;

	private DimensionAmbience() {
	}

	public static void initialize() {
		ClientTickEvents.END_CLIENT_TICK.register(DimensionAmbience::tick);
	}

	private static void tick(class_310 client) {
		class_5321<class_1937> desiredDimension = null;
		class_3414 desiredSound = null;
		float desiredVolume = 0.0F;
		if (client.field_1687 != null) {
			if (client.field_1687.method_27983().equals(BackroomsMod.LEVEL_ZERO)) {
				desiredDimension = BackroomsMod.LEVEL_ZERO;
				desiredSound = BackroomsMod.LEVEL_ZERO_AMBIENCE;
				desiredVolume = 0.62F;
			} else if (client.field_1687.method_27983().equals(BackroomsMod.LEVEL_ONE)) {
				desiredDimension = BackroomsMod.LEVEL_ONE;
				desiredSound = BackroomsMod.LEVEL_ZERO_AMBIENCE;
				desiredVolume = 0.38F;
			} else if (client.field_1687.method_27983().equals(BackroomsMod.POOLROOMS)) {
				desiredDimension = BackroomsMod.POOLROOMS;
				desiredSound = BackroomsMod.POOLROOMS_AMBIENCE;
				desiredVolume = 0.52F;
			}
		}
		// Leaving the three dimensions, or having no world, returns early after stop, so nothing
		// further runs that tick.
		if (desiredDimension == null) {
			stop(client);
			return;
		}
		client.method_1538().method_4859();
		// Moving between two of these dimensions drops the old instance, so the block below builds
		// one with the new sound and volume.
		if (current != null && !desiredDimension.equals(currentDimension)) {
			stop(client);
		}
		// A new instance is also built when method_4877 returns false for the current one, so a
		// missing sound is replaced on the next tick.
		if (current == null || !client.method_1483().method_4877(current)) {
			current = new LoopingAmbience(client, desiredSound, desiredDimension, desiredVolume);
			currentDimension = desiredDimension;
			client.method_1483().method_4873(current);
		}
	}

	private static void stop(class_310 client) {
		if (current != null) {
			client.method_1483().method_4870(current);
			current = null;
			currentDimension = null;
		}
	}

	/**
	 * Sound instance tied to the dimension it was created for; its constructor takes the volume
	 * from the caller and sets fixed values on the other inherited fields.
	 */
	private static final class LoopingAmbience extends class_1101 {
		private final class_310 client;
		private final class_5321<class_1937> dimension;

		private LoopingAmbience(class_310 client, class_3414 event, class_5321<class_1937> dimension, float volume) {
			super(event, class_3419.field_15256, class_1113.method_43221());
			this.client = client;
			this.dimension = dimension;
			this.field_5442 = volume;
			this.field_5441 = 1.0F;
			this.field_5446 = true;
			this.field_5451 = 0;
			this.field_18936 = true;
			this.field_5440 = class_1113.class_1114.field_5478;
		}

		/**
		 * Calls method_24876 on itself as soon as the world is gone or differs from its own
		 * dimension, without waiting for the outer tick to swap it.
		 */
		@Override
		public void method_16896() {
			if (client.field_1687 == null || !client.field_1687.method_27983().equals(dimension)) {
				this.method_24876();
			}
		}
	}
}
