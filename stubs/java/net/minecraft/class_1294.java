// Stand-in for Minecraft's StatusEffects (class_1294): only what the Backrooms mod uses.
package net.minecraft;

public final class class_1294 {
	/**
	 * Plain named records here; in the game these are registered effect entries.
	 */
	public static final class_1291 field_5903 = new class_1291("hunger");
	public static final class_1291 field_5904 = new class_1291("speed");
	public static final class_1291 field_5907 = new class_1291("resistance");
	public static final class_1291 field_5910 = new class_1291("strength");
	public static final class_1291 field_5913 = new class_1291("jump_boost");
	public static final class_1291 field_5924 = new class_1291("regeneration");
	public static final class_1291 field_5925 = new class_1291("night_vision");
	public static final class_1291 field_5926 = new class_1291("luck");
	public static final class_1291 field_38092 = new class_1291("darkness");

	private class_1294() {
	}
}
