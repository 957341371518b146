/*
 * Registers three entity types under the mod's namespace as static initializers. Each type uses
 * one registry key, built once and passed both to the registry and to the builder's final call, so
 * the two cannot disagree. initialize() loads the class, which triggers that registration, and
 * then attaches each type's default attributes from the entity class's createAttributes. The mod
 * initializer calls it first among the registry classes.
 */
package com.obnevio.backrooms;

import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;
import net.minecraft.class_1299;
import net.minecraft.class_1311;
import net.minecraft.class_2378;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class BackroomsEntities {
	private static final class_5321<class_1299<?>> SMILER_KEY = class_5321.method_29179(class_7924.field_41266, BackroomsMod.id("smiler"));
	private static final class_5321<class_1299<?>> BACTERIA_KEY = class_5321.method_29179(class_7924.field_41266, BackroomsMod.id("bacteria"));
	private static final class_5321<class_1299<?>> MEG_STAFF_KEY = class_5321.method_29179(class_7924.field_41266, BackroomsMod.id("meg_staff"));

	/**
	 * The dimensions are width 1.4 and height 1.8. The remaining builder values are passed
	 * unchanged and match the other types, except for the 1 in method_27300, where the others use
	 * 2.
	 */
	public static final class_1299<SmilerEntity> SMILER = class_2378.method_39197(class_7923.field_41177, SMILER_KEY, class_1299.class_1300.method_5903(SmilerEntity::new, class_1311.field_6302)
		.method_17687(1.4F, 1.8F)
		.method_55687(1.0F)
		.method_27299(10)
		.method_27300(1)
		.method_63006()
		.method_5905(SMILER_KEY));

	public static final class_1299<BacteriaEntity> BACTERIA = class_2378.method_39197(class_7923.field_41177, BACTERIA_KEY, class_1299.class_1300.method_5903(BacteriaEntity::new, class_1311.field_6302)
		.method_17687(0.9F, 3.6F)
		.method_55687(3.25F)
		.method_27299(10)
		.method_27300(2)
		.method_63006()
		.method_5905(BACTERIA_KEY));

	/**
	 * Unlike the two types above, this one uses a separate spawn group constant.
	 */
	public static final class_1299<MegStaffEntity> MEG_STAFF = class_2378.method_39197(class_7923.field_41177, MEG_STAFF_KEY, class_1299.class_1300.method_5903(MegStaffEntity::new, class_1311.field_6294)
		.method_17687(0.6F, 1.8F)
		.method_55687(1.62F)
		.method_27299(10)
		.method_27300(2)
		.method_63006()
		.method_5905(MEG_STAFF_KEY));

	private BackroomsEntities() {
	}

	public static void initialize() {
		// Each call pairs a registered type with the attribute builder from its own entity class.
		FabricDefaultAttributeRegistry.register(SMILER, SmilerEntity.createAttributes());
		FabricDefaultAttributeRegistry.register(BACTERIA, BacteriaEntity.createAttributes());
		FabricDefaultAttributeRegistry.register(MEG_STAFF, MegStaffEntity.createAttributes());
	}
}
