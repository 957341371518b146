/*
 * Renders each of the three mod mobs through its registered renderer into one command queue, then
 * inspects the queued commands and the returned render states. spawn builds each mob in the
 * overworld.
 */
package com.obnevio.backrooms.client;

import static org.junit.jupiter.api.Assertions.*;

import com.obnevio.backrooms.BackroomsEntities;
import com.obnevio.backrooms.BackroomsMod;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.class_10016;
import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_1299;
import net.minecraft.class_1308;
import net.minecraft.class_1921;
import net.minecraft.class_3730;
import net.minecraft.class_4587;
import net.minecraft.class_897;
import org.junit.jupiter.api.Test;

@SuppressWarnings({"unchecked", "rawtypes"})
class MobRenderersTest extends ClientHost {
	// JUnit makes a new instance for each test by default, so the queue starts empty and commands
	// pile up across the renders within one test.
	private final class_11659 queue = new class_11659();

	@Test
	void eachMobRendererDraws() {
		render(BackroomsEntities.SMILER, spawn(BackroomsEntities.SMILER));
		// Index 0 is the smiler's first command only because the smiler is rendered first.
		class_11659.Command face = queue.commands.get(0);
		assertEquals(new class_1921(BackroomsMod.id("textures/entity/smiler.png"), true), face.layer());
		assertEquals(4, face.vertices().size());
		assertTrue(face.vertices().stream().allMatch(vertex -> vertex.light == 15728880));
		class_1308 bacteria = spawn(BackroomsEntities.BACTERIA);
		bacteria.method_5980(PLAYER);
		// field_53322 follows whether method_5980 was last given the player or null, and a fresh
		// state is filled for each render.
		assertTrue(((class_10016) render(BackroomsEntities.BACTERIA, bacteria)).field_53322);
		bacteria.method_5980(null);
		assertFalse(((class_10016) render(BackroomsEntities.BACTERIA, bacteria)).field_53322);
		render(BackroomsEntities.MEG_STAFF, spawn(BackroomsEntities.MEG_STAFF));
		// The MEG staff is rendered last, so its command sits at the end of the queue.
		assertEquals(BackroomsMod.id("textures/entity/meg_staff.png"), queue.commands.get(queue.commands.size() - 1).layer().texture());
	}

	private static class_1308 spawn(class_1299 type) {
		return (class_1308) type.method_5883(SERVER.method_30002(), class_3730.field_16467);
	}

	/** Draws the entity through the renderer made by its registered factory. */
	private class_10017 render(class_1299 type, class_1308 entity) {
		class_897 renderer = EntityRendererRegistry.create(type);
		// A fresh state is filled from the entity and then submitted, so the order of these three
		// calls matters.
		class_10017 state = renderer.method_55269();
		renderer.method_62355(entity, state, 1.0F);
		renderer.method_3936(state, new class_4587(), queue, new class_12075());
		return state;
	}
}
