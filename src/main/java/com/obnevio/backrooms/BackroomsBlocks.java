/*
 * Registers every block of the mod as a static field initializer, so registration happens when the
 * class is first loaded and field order is registration order. Both register overloads build a
 * registry key from the mod id and the name, give that key to the properties before the factory
 * builds the block, and then register the result. When asked, they also register a block item
 * under the same name and record the block for the creative tab. registerTileSet repeats this four
 * times per tile name to produce a full block, a slab, stairs and a wall from one property recipe.
 */
package com.obnevio.backrooms;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import net.minecraft.class_1747;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2482;
import net.minecraft.class_2498;
import net.minecraft.class_2544;
import net.minecraft.class_4970;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public final class BackroomsBlocks {
	/**
	 * Filled in declaration order by register, but only when addToCreativeTab is true. It is read
	 * only through creativeBlocks, so its order is the order of the tab's block entries.
	 */
	private static final List<class_2248> CREATIVE_BLOCKS = new ArrayList<>();

	public static final class_2248 WALLPAPER = register("wallpaper", class_4970.class_2251.method_9637()
		.method_9632(0.8F)
		.method_9626(class_2498.field_11547), true);
	public static final class_2248 DAMP_CARPET = register("damp_carpet", class_4970.class_2251.method_9637()
		.method_9632(0.6F)
		.method_9628(0.72F)
		.method_23351(0.9F)
		.method_9626(class_2498.field_11543), true);
	public static final class_2248 CEILING_TILE = register("ceiling_tile", class_4970.class_2251.method_9637()
		.method_9632(0.7F)
		.method_9626(class_2498.field_11544), true);
	/**
	 * The light function reads the LIT property of each state, so one block gives 15 while lit and
	 * 0 while unlit. FluorescentLightBlock must declare LIT in its state for this lookup to work.
	 */
	public static final class_2248 FLUORESCENT_LIGHT = register("fluorescent_light", FluorescentLightBlock::new, class_4970.class_2251.method_9637()
		.method_9632(0.5F)
		.method_9626(class_2498.field_11537)
		.method_9631(state -> state.method_11654(FluorescentLightBlock.LIT) ? 15 : 0), true);
	public static final class_2248 PILLAR = register("pillar", class_4970.class_2251.method_9637()
		.method_9632(1.2F)
		.method_9626(class_2498.field_11544), true);
	public static final class_2248 FOUNDATION = register("foundation", class_4970.class_2251.method_9637()
		.method_9629(4.0F, 12.0F)
		.method_9626(class_2498.field_11544), true);
	public static final class_2248 LEVEL_ONE_CONCRETE = register("level_one_concrete", class_4970.class_2251.method_9637()
		.method_9629(2.1F, 8.0F)
		.method_9626(class_2498.field_11544), true);
	public static final class_2248 LEVEL_ONE_CRACKED_CONCRETE = register("level_one_cracked_concrete", class_4970.class_2251.method_9637()
		.method_9629(1.8F, 7.0F)
		.method_9626(class_2498.field_11544), true);
	public static final class_2248 LEVEL_ONE_DAMP_CONCRETE = register("level_one_damp_concrete", class_4970.class_2251.method_9637()
		.method_9629(2.0F, 8.0F)
		.method_9628(0.82F)
		.method_9626(class_2498.field_11544), true);
	public static final class_2248 LEVEL_ONE_CEILING_CONCRETE = register("level_one_ceiling_concrete", class_4970.class_2251.method_9637()
		.method_9629(2.2F, 9.0F)
		.method_9626(class_2498.field_11544), true);
	public static final MegSecurityDoorBlock MEG_SECURITY_DOOR = register("meg_security_door", MegSecurityDoorBlock::new, class_4970.class_2251.method_9637()
		.method_9629(5.0F, 15.0F)
		.method_9626(class_2498.field_11533)
		.method_22488(), true);
	public static final MegExitDoorBlock MEG_LEVEL_TWO_EXIT = register("meg_level_two_exit", MegExitDoorBlock::new, class_4970.class_2251.method_9637()
		.method_9629(6.0F, 18.0F)
		.method_9626(class_2498.field_11533)
		.method_22488(), true);
	/**
	 * A hardness of -1 with a very large resistance, as the game uses for bedrock, keeps players
	 * from breaking this marker. Passing false means it gets no block item and stays out of the
	 * creative tab.
	 */
	public static final class_2248 GENERATED_MARKER = register("generated_marker", class_4970.class_2251.method_9637()
		.method_9629(-1.0F, 3_600_000.0F)
		.method_42327(), false);
	public static final class_2248 MEG_BASE_MARKER = register("meg_base_marker", class_4970.class_2251.method_9637()
		.method_9629(-1.0F, 3_600_000.0F)
		.method_42327(), false);

	/**
	 * Tile sets are registered after the single blocks, so their tab entries come last. Each name
	 * yields four ids; for example "tile1" gives tile1, tile1_slab, tile1_stairs and tile1_wall.
	 */
	public static final TileSet TILE1 = registerTileSet("tile1");
	public static final TileSet TILE2 = registerTileSet("tile2");
	public static final TileSet DARK_TILE = registerTileSet("dark_tile");
	public static final TileSet GREEN_TILE = registerTileSet("green_tile");
	public static final TileSet POOL_TILE = registerTileSet("pool_tile");

	private BackroomsBlocks() {
	}

	/**
	 * Calling this loads the class, which runs every field initializer above and so performs all
	 * block registration.
	 */
	public static void initialize() {
	}

	/**
	 * Returns an unmodifiable copy, so callers cannot change the shared list.
	 */
	public static List<class_2248> creativeBlocks() {
		return List.copyOf(CREATIVE_BLOCKS);
	}

	private static class_2248 register(String name, class_4970.class_2251 properties, boolean addToCreativeTab) {
		return register(name, class_2248::new, properties, addToCreativeTab);
	}

	private static <T extends class_2248> T register(
		String name,
		Function<class_4970.class_2251, T> factory,
		class_4970.class_2251 properties,
		boolean addToCreativeTab
	) {
		class_5321<class_2248> blockKey = class_5321.method_29179(class_7924.field_41254, BackroomsMod.id(name));
		// The factory receives properties that already carry the block's key, and the registered
		// object is the one returned. This keeps the field's type T and the registry entry
		// identical.
		T block = class_2378.method_39197(class_7923.field_41175, blockKey, factory.apply(properties.method_63500(blockKey)));

		if (addToCreativeTab) {
			class_5321<class_1792> itemKey = class_5321.method_29179(class_7924.field_41197, BackroomsMod.id(name));
			// The item reuses the block's name under the item registry, and its own key is set
			// into the item properties before they are built.
			class_2378.method_39197(class_7923.field_41178, itemKey, new class_1747(block, new class_1792.class_1793().method_63686(itemKey).method_63685()));
			CREATIVE_BLOCKS.add(block);
		}

		return block;
	}

	private static TileSet registerTileSet(String name) {
		class_2248 full = register(name, tileProperties(), true);
		class_2482 slab = register(name + "_slab", class_2482::new, tileProperties(), true);
		// The stairs take the default state of the full block registered just above, so full must
		// be registered first.
		BackroomsStairBlock stairs = register(name + "_stairs", properties -> new BackroomsStairBlock(full.method_9564(), properties), tileProperties(), true);
		class_2544 wall = register(name + "_wall", class_2544::new, tileProperties(), true);

		return new TileSet(full, slab, stairs, wall);
	}

	/**
	 * Returns a new properties object on each call, so each of the four registrations gets its own
	 * object to carry its own key.
	 */
	private static class_4970.class_2251 tileProperties() {
		return class_4970.class_2251.method_9637()
			.method_9629(1.2F, 6.0F)
			.method_9626(class_2498.field_11544);
	}

	/**
	 * Groups the four blocks of one tile name, so callers can reach the slab, stairs and wall from
	 * a single field.
	 */
	public record TileSet(class_2248 block, class_2482 slab, BackroomsStairBlock stairs, class_2544 wall) {
	}
}
