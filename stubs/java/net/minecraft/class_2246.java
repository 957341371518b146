// Stand-in for Minecraft's Blocks (class_2246): only the vanilla blocks the Backrooms mod uses, plus stone for the overworld.
package net.minecraft;

public final class class_2246 {
	/**
	 * Every block here gets default settings, so none has the hardness, sounds or collision the
	 * game gives it; only sea lantern sets a light level.
	 */
	public static final class_2248 field_10124 = register("air", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10340 = register("stone", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10382 = register("water", new class_2404(class_4970.class_2251.method_9637()));
	public static final class_6089 field_31037 = register("light", new class_6089(class_4970.class_2251.method_9637()));
	public static final class_2248 field_16328 = register("barrel", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_9980 = register("crafting_table", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10085 = register("iron_block", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10174 = register("sea_lantern", new class_2248(class_4970.class_2251.method_9637().method_9631(state -> 15)));
	public static final class_2248 field_10181 = register("furnace", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10593 = register("cauldron", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_23871 = register("chain", new class_2248(class_4970.class_2251.method_9637()));
	/**
	 * These blocks are registered under ids built from their field names, not under the game's own
	 * block ids.
	 */
	public static final class_2248 field_10093 = register("decoration_10093", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10136 = register("decoration_10136", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10205 = register("decoration_10205", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_10576 = register("decoration_10576", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_16329 = register("decoration_16329", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_16333 = register("decoration_16333", new class_2248(class_4970.class_2251.method_9637()));
	public static final class_2248 field_28892 = register("decoration_28892", new class_2248(class_4970.class_2251.method_9637()));

	private class_2246() {
	}

	private static <T extends class_2248> T register(String name, T block) {
		block.settings().method_63500(class_5321.method_29179(class_7924.field_41254, class_2960.method_60655("minecraft", name)));
		return class_2378.method_10230(class_7923.field_41175, class_2960.method_60655("minecraft", name), block);
	}
}
