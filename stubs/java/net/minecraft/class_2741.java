// Stand-in for Minecraft's Properties (class_2741): only what the Backrooms mod uses.
package net.minecraft;

public final class class_2741 {
	public static final class_2746 field_12548 = new class_2746("lit");

	private class_2741() {
	}
}
