/*
 * Serves as the mod's entry point: it initializes the registry classes in a fixed order, registers
 * three server-to-client payload types, sets up the three generators and two handlers, and hooks
 * server events. Each server tick runs the noclip, sanity and blackout updates in that order, and
 * sanity clears its flashlight state when the server stops. An entity-load listener removes living
 * non-player entities from the three custom dimensions unless that dimension allows them. It also
 * removes class_1646 staff that load into Level One.
 */
package com.obnevio.backrooms;

import com.obnevio.backrooms.network.NoclipPayload;
import com.obnevio.backrooms.network.PoolroomsPayload;
import com.obnevio.backrooms.network.SanityPayload;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.class_1309;
import net.minecraft.class_1646;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2378;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class BackroomsMod implements ModInitializer {
	public static final String MOD_ID = "backrooms";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);
	/**
	 * The entity-load listener compares each world's key against these three, so a dimension not
	 * listed here keeps all its entities.
	 */
	public static final class_5321<class_1937> LEVEL_ZERO = class_5321.method_29179(class_7924.field_41223, id("level_0"));
	public static final class_5321<class_1937> POOLROOMS = class_5321.method_29179(class_7924.field_41223, id("poolrooms"));
	public static final class_5321<class_1937> LEVEL_ONE = class_5321.method_29179(class_7924.field_41223, id("level_1"));
	/**
	 * Each sound event is registered under the same id it is created with.
	 */
	public static final class_3414 LEVEL_ZERO_AMBIENCE = class_2378.method_10230(
		class_7923.field_41172,
		id("ambient.level_0"),
		class_3414.method_47908(id("ambient.level_0"))
	);
	public static final class_3414 POOLROOMS_AMBIENCE = class_2378.method_10230(
		class_7923.field_41172,
		id("ambient.poolrooms"),
		class_3414.method_47908(id("ambient.poolrooms"))
	);

	@Override
	public void onInitialize() {
		// Entities come first because spawn eggs read entity types; blocks and items come before
		// the tab that lists them.
		BackroomsEntities.initialize();
		BackroomsBlocks.initialize();
		BackroomsItems.initialize();
		BackroomsCreativeTab.initialize();
		// Payload types are registered before any handler that might send them is set up; all
		// three travel from server to client.
		PayloadTypeRegistry.playS2C().register(NoclipPayload.ID, NoclipPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(PoolroomsPayload.ID, PoolroomsPayload.CODEC);
		PayloadTypeRegistry.playS2C().register(SanityPayload.ID, SanityPayload.CODEC);
		LevelZeroGenerator.initialize();
		LevelOneGenerator.initialize();
		PoolroomsGenerator.initialize();
		NoclipHandler.initialize();
		MegMembership.initialize();
		ServerTickEvents.END_SERVER_TICK.register(server -> {
			NoclipHandler.tick(server);
			SanityManager.tick(server);
			BlackoutManager.tick(server);
		});
		// Passed as a method reference, so clearAllFlashlights receives the stopping server.
		ServerLifecycleEvents.SERVER_STOPPING.register(SanityManager::clearAllFlashlights);
		ServerEntityEvents.ENTITY_LOAD.register((entity, level) -> {
			// This check runs before the general rule below, which would keep staff in Level One
			// as allowed. A class_1646 staff member is therefore removed there, while other staff
			// entities stay.
			if (level.method_27983().equals(LEVEL_ONE)
				&& entity instanceof class_1646
				&& MegMembership.isStaff(entity)) {
				entity.method_31472();
				return;
			}

			// Only living entities that are not players are filtered. For example, a staff member
			// in Level Zero is removed because neither allowance holds, and any such entity in the
			// Poolrooms is removed because no allowance covers that dimension.
			if (entity instanceof class_1309 && !(entity instanceof class_1657)) {
				boolean allowedLevelZeroEntity = level.method_27983().equals(LEVEL_ZERO)
					&& (entity instanceof SmilerEntity || entity instanceof BacteriaEntity);
				boolean allowedLevelOneEntity = level.method_27983().equals(LEVEL_ONE)
					&& (entity instanceof SmilerEntity || MegMembership.isStaff(entity));

				boolean backroomsDimension = level.method_27983().equals(LEVEL_ZERO)
					|| level.method_27983().equals(LEVEL_ONE)
					|| level.method_27983().equals(POOLROOMS);
				if (backroomsDimension && !allowedLevelZeroEntity && !allowedLevelOneEntity) {
					entity.method_31472();
				}
			}
		});
		LOGGER.info("Backrooms: Level Zero initialized");
	}

	/**
	 * Builds an identifier in the backrooms namespace, which every registry key in these files
	 * uses.
	 */
	public static class_2960 id(String path) {
		return class_2960.method_60655(MOD_ID, path);
	}
}
