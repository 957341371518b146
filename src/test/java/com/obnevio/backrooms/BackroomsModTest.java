/*
 * Boots the server once through Main.start while standard error is captured, then checks that the
 * mod's initializer logged its startup line and left its registrations behind. It checks counts of
 * mod-namespaced entries in several registries and default attribute values for three entities. It
 * checks that ambient.level_0 and ambient.poolrooms resolve in field_41172, and the creative tab's
 * contents and order. It also checks the three server-to-client payload ids and the listener
 * counts on six Fabric events. The ids helper narrows a registry's key set to the mod's namespace,
 * so entries from other namespaces don't affect the counts.
 */
package com.obnevio.backrooms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obnevio.backrooms.network.NoclipPayload;
import com.obnevio.backrooms.network.PoolroomsPayload;
import com.obnevio.backrooms.network.SanityPayload;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.stream.Stream;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2960;
import net.minecraft.class_5134;
import net.minecraft.class_7923;
import net.minecraft.server.Main;

import org.junit.jupiter.api.Test;

class BackroomsModTest {
	@Test
	void onInitializeRegistersTheModsContentAndListeners() {
		// System.err is swapped for a PrintStream over a byte buffer so the initializer's output
		// can be searched; the finally block puts the original stream back even if start throws,
		// so later output is not swallowed.
		PrintStream err = System.err;
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		System.setErr(new PrintStream(log, true));
		try {
			Main.start();
		} finally {
			System.setErr(err);
		}
		// The whole captured log is the failure message, so a failing run shows what was actually
		// printed.
		assertTrue(log.toString().contains("Backrooms: Level Zero initialized"), log.toString());

		assertEquals(34, ids(class_7923.field_41175.method_10235()).size());
		// Each mod-namespaced id is mapped back to its item; the class_1747 split below gives 32
		// of that class and 13 others, 45 in all, the same as the tab size checked further down.
		List<class_1792> items = ids(class_7923.field_41178.method_10235()).stream().map(class_7923.field_41178::method_10223).toList();
		assertEquals(32, items.stream().filter(item -> item instanceof class_1747).count());
		assertEquals(13, items.stream().filter(item -> !(item instanceof class_1747)).count());
		assertEquals(3, ids(class_7923.field_41177.method_10235()).size());
		assertEquals(64.0, FabricDefaultAttributeRegistry.get(BackroomsEntities.SMILER).value(class_5134.field_23717));
		assertEquals(8.0, FabricDefaultAttributeRegistry.get(BackroomsEntities.BACTERIA).value(class_5134.field_23721));
		assertEquals(0.0, FabricDefaultAttributeRegistry.get(BackroomsEntities.MEG_STAFF).value(class_5134.field_23719));
		assertNotNull(class_7923.field_41172.method_10223(BackroomsMod.id("ambient.level_0")));
		assertNotNull(class_7923.field_41172.method_10223(BackroomsMod.id("ambient.poolrooms")));

		// The tab lists every creative block (as its block item), then every item.
		List<class_1792> tab = class_7923.field_44687.method_10223(BackroomsMod.id("backrooms")).method_47313().stream().map(class_1799::method_7909).toList();
		assertEquals(45, tab.size());
		// List equality compares order as well as contents, so reordering either creativeBlocks or
		// creativeItems fails this even when nothing is added.
		assertEquals(Stream.concat(BackroomsBlocks.creativeBlocks().stream().map(class_2248::method_8389), BackroomsItems.creativeItems().stream()).toList(), tab);
		// Index 0 must be a class_1747 whose method_7711 is WALLPAPER, and index 44, the 45th and
		// last, must be HAZMAT_SUIT.
		assertEquals(BackroomsBlocks.WALLPAPER, ((class_1747) tab.get(0)).method_7711());
		assertEquals(BackroomsItems.HAZMAT_SUIT, tab.get(44));

		// Copying the key set into a list and comparing with List.of makes the iteration order
		// part of the check: NoclipPayload, then PoolroomsPayload, then SanityPayload.
		assertEquals(List.of(NoclipPayload.ID, PoolroomsPayload.ID, SanityPayload.ID), List.copyOf(PayloadTypeRegistry.playS2C().codecs().keySet()));
		// Exact counts mean that one registration more or less on any of these events fails the
		// test.
		assertEquals(3, ServerChunkEvents.CHUNK_LOAD.listeners().size());
		assertEquals(2, ServerTickEvents.END_SERVER_TICK.listeners().size());
		assertEquals(1, ServerLivingEntityEvents.ALLOW_DAMAGE.listeners().size());
		assertEquals(1, UseEntityCallback.EVENT.listeners().size());
		assertEquals(1, ServerEntityEvents.ENTITY_LOAD.listeners().size());
		assertEquals(1, ServerLifecycleEvents.SERVER_STOPPING.listeners().size());
	}

	/**
	 * Keeps only ids whose method_12836 equals MOD_ID and returns them as a list.
	 */
	private static List<class_2960> ids(java.util.Set<class_2960> ids) {
		return ids.stream().filter(id -> id.method_12836().equals(BackroomsMod.MOD_ID)).toList();
	}
}
