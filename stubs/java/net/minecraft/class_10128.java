// Stand-in for Minecraft's ConsumableComponents (class_10128): only what the Backrooms mod uses.
package net.minecraft;

public final class class_10128 {
	public static final class_10124 field_53780 = new class_10124();

	private class_10128() {
	}
}
