// Stand-in for Minecraft's BlockSetType (class_8177): only what the Backrooms mod uses (inert).
package net.minecraft;

public final class class_8177 {
	public static final class_8177 field_42819 = new class_8177();

	private class_8177() {
	}
}
