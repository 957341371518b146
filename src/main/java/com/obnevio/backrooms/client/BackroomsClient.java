/*
 * Client setup that registers the MEG staff model layer and places two MEG blocks in render layer
 * field_60925. It then registers renderers for the three mod entities, attaches the sanity bar
 * after the vanilla food bar and starts the dimension ambience ticker. Finally it adds receivers
 * for three server payloads, and each receiver schedules its work through the client's execute.
 */
package com.obnevio.backrooms.client;

import com.obnevio.backrooms.BackroomsBlocks;
import com.obnevio.backrooms.BackroomsEntities;
import com.obnevio.backrooms.BackroomsMod;
import com.obnevio.backrooms.network.NoclipPayload;
import com.obnevio.backrooms.network.PoolroomsPayload;
import com.obnevio.backrooms.network.SanityPayload;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.client.rendering.v1.BlockRenderLayerMap;
import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;
import net.fabricmc.fabric.api.client.rendering.v1.hud.VanillaHudElements;
import net.minecraft.class_11515;

public final class BackroomsClient implements ClientModInitializer {
	@Override
	public void onInitializeClient() {
		// Adds the layer that MegStaffRenderer's constructor fetches through MODEL_LAYER, so that
		// lookup finds an entry.
		MegStaffRenderer.registerModelLayer();
		BlockRenderLayerMap.putBlocks(class_11515.field_60925, BackroomsBlocks.MEG_SECURITY_DOOR, BackroomsBlocks.MEG_LEVEL_TWO_EXIT);
		EntityRendererRegistry.register(BackroomsEntities.SMILER, SmilerRenderer::new);
		EntityRendererRegistry.register(BackroomsEntities.BACTERIA, BacteriaRenderer::new);
		EntityRendererRegistry.register(BackroomsEntities.MEG_STAFF, MegStaffRenderer::new);
		HudElementRegistry.attachElementAfter(VanillaHudElements.FOOD_BAR, BackroomsMod.id("sanity_bar"), SanityHud::render);
		DimensionAmbience.initialize();
		// The noclip and poolrooms handlers differ only in the NoclipScreen duration, 58 against
		// 42 method_25393 steps, and neither reads the payload itself.
		ClientPlayNetworking.registerGlobalReceiver(NoclipPayload.ID, (payload, context) ->
			context.client().execute(() -> {
				context.client().method_1538().method_4859();
				context.client().method_1507(new NoclipScreen(58));
			}));
		ClientPlayNetworking.registerGlobalReceiver(PoolroomsPayload.ID, (payload, context) ->
			context.client().execute(() -> {
				context.client().method_1538().method_4859();
				context.client().method_1507(new NoclipScreen(42));
			}));
		// Copies both payload values into ClientSanityState, which clamps sanity, and SanityHud
		// picks them up on its next draw.
		ClientPlayNetworking.registerGlobalReceiver(SanityPayload.ID, (payload, context) ->
			context.client().execute(() -> ClientSanityState.update(payload.sanity(), payload.blackout())));
	}
}
