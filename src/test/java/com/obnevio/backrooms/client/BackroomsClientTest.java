/*
 * Checks that the mod's client setup has filled Fabric's renderer, render-layer, HUD and
 * networking registries. It also follows fabric.mod.json to each mixin config and reads every
 * listed client class's bytecode with ASM.
 */
package com.obnevio.backrooms.client;

import static org.junit.jupiter.api.Assertions.*;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obnevio.backrooms.BackroomsBlocks;
import com.obnevio.backrooms.BackroomsEntities;
import com.obnevio.backrooms.BackroomsMod;
import com.obnevio.backrooms.network.NoclipPayload;
import com.obnevio.backrooms.network.PoolroomsPayload;
import com.obnevio.backrooms.network.SanityPayload;
import java.io.InputStreamReader;
import java.util.List;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.class_1007;
import net.minecraft.class_11515;
import org.junit.jupiter.api.Test;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.Type;
import org.objectweb.asm.tree.AnnotationNode;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.mixin.Mixin;

class BackroomsClientTest extends ClientHost {
	@Test
	void clientStartRegistersRenderersLayersHudAndReceivers() {
		// create runs the registered factory, so a type with no factory gives a null lookup and
		// fails before the instance check.
		assertInstanceOf(SmilerRenderer.class, EntityRendererRegistry.create(BackroomsEntities.SMILER));
		assertInstanceOf(BacteriaRenderer.class, EntityRendererRegistry.create(BackroomsEntities.BACTERIA));
		// Its model part fails to bake unless its layer was registered.
		assertInstanceOf(MegStaffRenderer.class, EntityRendererRegistry.create(BackroomsEntities.MEG_STAFF));
		// get gives null for a block that was never put, so these pass only if both doors were
		// mapped to field_60925.
		assertEquals(class_11515.field_60925, BlockRenderLayerMap.get(BackroomsBlocks.MEG_SECURITY_DOOR));
		assertEquals(class_11515.field_60925, BlockRenderLayerMap.get(BackroomsBlocks.MEG_LEVEL_TWO_EXIT));
		// Anchor and id must match on the same entry, so an element attached after any other
		// anchor does not count.
		assertTrue(HudElementRegistry.entries().stream().anyMatch(entry -> entry.anchor().equals(VanillaHudElements.FOOD_BAR)
			&& entry.id().equals(BackroomsMod.id("sanity_bar"))));
		assertTrue(ServerPlayNetworking.canSend(PLAYER, NoclipPayload.ID));
		assertTrue(ServerPlayNetworking.canSend(PLAYER, PoolroomsPayload.ID));
		assertTrue(ServerPlayNetworking.canSend(PLAYER, SanityPayload.ID));
	}

	@Test
	void clientMixinsAreListedAndAimedAtThePlayerRenderer() throws Exception {
		// Each element of the mixins array is read as a resource name, so an entry written as an
		// object would throw from getAsString.
		for (JsonElement config : read("fabric.mod.json").getAsJsonArray("mixins")) {
			JsonObject mixins = read(config.getAsString());
			assertFalse(mixins.getAsJsonArray("client").isEmpty());
			for (JsonElement name : mixins.getAsJsonArray("client")) {
				String className = mixins.get("package").getAsString() + "." + name.getAsString();
				// Throws ClassNotFoundException when the package plus name does not resolve on the
				// classpath.
				Class.forName(className);
				ClassNode node = new ClassNode();
				new ClassReader(className).accept(node, ClassReader.SKIP_CODE);
				// @Mixin has class retention, so it sits among the invisible annotations, and only
				// the first of them is checked.
				AnnotationNode mixin = node.invisibleAnnotations.get(0);
				assertEquals(Type.getDescriptor(Mixin.class), mixin.desc);
				// Exact list equality means value holds class_1007 alone and no other attribute of
				// the annotation is set.
				assertEquals(List.of("value", List.of(Type.getType(class_1007.class))), mixin.values);
			}
		}
	}

	private static JsonObject read(String resource) {
		// A missing resource gives a null stream, which InputStreamReader rejects with a
		// NullPointerException.
		return JsonParser.parseReader(new InputStreamReader(ClassLoader.getSystemResourceAsStream(resource))).getAsJsonObject();
	}
}
