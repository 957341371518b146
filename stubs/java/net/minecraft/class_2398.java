// Stand-in for Minecraft's ParticleTypes (class_2398): only the particles the Backrooms mod spawns (inert here).
package net.minecraft;

public final class class_2398 {
	public static final class_2394 field_11202 = new class_2394() {
	};
	public static final class_2394 field_11240 = new class_2394() {
	};
	public static final class_2394 field_27783 = new class_2394() {
	};

	private class_2398() {
	}
}
