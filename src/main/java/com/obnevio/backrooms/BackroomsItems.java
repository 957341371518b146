/*
 * Registers the mod's items as static field initializers and adds every one of them to the list
 * the creative tab shows. Foods are SanityFoodItem instances built from the shared food helper, an
 * integer passed as the second argument and, for some, a callback that applies status effects to
 * the player. register sets each item's registry key into its properties before the factory builds
 * the item, then registers the item under that key. The hazmat suit links an equippable component
 * to an equipment asset key and carries one attribute modifier.
 */
package com.obnevio.backrooms;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_10128;
import net.minecraft.class_10191;
import net.minecraft.class_10192;
import net.minecraft.class_10394;
import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1304;
import net.minecraft.class_1322;
import net.minecraft.class_1792;
import net.minecraft.class_1826;
import net.minecraft.class_2378;
import net.minecraft.class_4174;
import net.minecraft.class_5134;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;
import net.minecraft.class_9274;
import net.minecraft.class_9285;
import net.minecraft.class_9334;

public final class BackroomsItems {
	/**
	 * Unlike the block list, every item registered here ends up in this list, spawn eggs included.
	 */
	private static final List<class_1792> CREATIVE_ITEMS = new ArrayList<>();
	private static final class_5321<class_10394> HAZMAT_EQUIPMENT_ASSET = class_5321.method_29179(
		class_10191.field_55214,
		BackroomsMod.id("hazmat_suit")
	);

	/**
	 * Almond water and Lucky O Milk pass their food through method_62833 with an extra argument,
	 * while the solid foods use method_19265 alone. The 24 is the value handed to SanityFoodItem.
	 */
	public static final class_1792 ALMOND_WATER = register("almond_water", properties -> new SanityFoodItem(
		properties.method_62833(food(2, 0.3F), class_10128.field_53780),
		24
	), new class_1792.class_1793().method_7889(16));
	public static final class_1792 ROYAL_RATIONS = register("royal_rations", properties -> new SanityFoodItem(
		properties.method_19265(food(10, 1.0F)),
		18
	), new class_1792.class_1793());
	/**
	 * Effect durations are counted in ticks, so 12 000 ticks at 20 ticks per second is ten
	 * minutes; amplifier 1 is level II.
	 */
	public static final class_1792 LUCKY_O_MILK = register("lucky_o_milk", properties -> new SanityFoodItem(
		properties.method_62833(food(4, 0.5F), class_10128.field_53780),
		30,
		player -> player.method_6092(new class_1293(class_1294.field_5926, 12_000, 1))
	), new class_1792.class_1793().method_7889(16));
	/**
	 * Applies five effects at once, each lasting 200 ticks, which is 10 seconds. Amplifiers 1 and
	 * 2 mean levels II and III, and 0 means level I.
	 */
	public static final class_1792 CANDY = register("candy", properties -> new SanityFoodItem(
		properties.method_19265(food(3, 0.4F)),
		8,
		player -> {
			player.method_6092(new class_1293(class_1294.field_5910, 200, 1));
			player.method_6092(new class_1293(class_1294.field_5907, 200, 1));
			player.method_6092(new class_1293(class_1294.field_5913, 200, 2));
			player.method_6092(new class_1293(class_1294.field_5924, 200, 1));
			player.method_6092(new class_1293(class_1294.field_5925, 200, 0));
		}
	), new class_1792.class_1793());
	public static final class_1792 MOTH_JELLY = register("moth_jelly", properties -> new SanityFoodItem(
		properties.method_19265(food(6, 0.7F)),
		14,
		player -> player.method_6092(new class_1293(class_1294.field_5904, 400, 1))
	), new class_1792.class_1793());
	/**
	 * method_7895 gives an item a maximum damage, so the flashlight, squirt gun and hazmat suit
	 * can be damaged and do not stack. method_7889 caps stacks at 16, 32 or 1.
	 */
	public static final class_1792 FLASHLIGHT = register("flashlight", class_1792::new, new class_1792.class_1793().method_7895(2400));
	public static final class_1792 BATTERY = register("battery", class_1792::new, new class_1792.class_1793().method_7889(16));
	public static final class_1792 FIRE_SALT = register("fire_salt", class_1792::new, new class_1792.class_1793().method_7889(32));
	public static final class_1792 SQUIRT_GUN = register("squirt_gun", SquirtGunItem::new, new class_1792.class_1793().method_7895(512));
	public static final class_1792 MEG_ACCESS_CARD = register("meg_access_card", class_1792::new, new class_1792.class_1793().method_7889(1));
	/**
	 * Spawn eggs read entity types from BackroomsEntities, and referencing those fields loads that
	 * class if it is not yet initialized.
	 */
	public static final class_1792 SMILER_SPAWN_EGG = register("smiler_spawn_egg", properties -> new class_1826(properties.method_72499(BackroomsEntities.SMILER)), new class_1792.class_1793());
	public static final class_1792 BACTERIA_SPAWN_EGG = register("bacteria_spawn_egg", properties -> new class_1826(properties.method_72499(BackroomsEntities.BACTERIA)), new class_1792.class_1793());
	/**
	 * The equippable component and the attribute modifier both use ids in the mod's namespace. The
	 * modifier adds 2.0 to one attribute through operation field_6328, limited to slot group
	 * field_49223.
	 */
	public static final class_1792 HAZMAT_SUIT = register("hazmat_suit", class_1792::new, new class_1792.class_1793()
		.method_7895(450)
		.method_57349(class_9334.field_54196, class_10192.method_64202(class_1304.field_6169)
			.method_64204(HAZMAT_EQUIPMENT_ASSET)
			.method_64210(true)
			.method_64203())
		.method_57348(class_9285.method_57480()
			.method_57487(class_5134.field_23724, new class_1322(
				BackroomsMod.id("hazmat_suit_armor"),
				2.0,
				class_1322.class_1323.field_6328
			), class_9274.field_49223)
			.method_57486()));

	private BackroomsItems() {
	}

	public static void initialize() {
	}

	public static List<class_1792> creativeItems() {
		return List.copyOf(CREATIVE_ITEMS);
	}

	/**
	 * Builds a food component from nutrition and saturation, so food(2, 0.3F) gives almond water 2
	 * nutrition and 0.3 saturation. Every food built here also gets the same method_19240 setting.
	 */
	private static class_4174 food(int nutrition, float saturation) {
		return new class_4174.class_4175()
			.method_19238(nutrition)
			.method_19237(saturation)
			.method_19240()
			.method_19242();
	}

	/**
	 * As in the block register, the factory receives properties that already carry the item key.
	 * The object that is built is the one registered and returned.
	 */
	private static <T extends class_1792> T register(String name, Function<class_1792.class_1793, T> factory, class_1792.class_1793 properties) {
		class_5321<class_1792> key = class_5321.method_29179(class_7924.field_41197, BackroomsMod.id(name));
		T item = factory.apply(properties.method_63686(key));
		class_2378.method_39197(class_7923.field_41178, key, item);
		// Items are added in field order, which is the order the creative tab follows after the
		// blocks.
		CREATIVE_ITEMS.add(item);
		return item;
	}
}
