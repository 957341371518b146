// Stand-in for Minecraft's WireOrientation (class_9904): only what the Backrooms mod uses (inert).
package net.minecraft;

public final class class_9904 {
	private class_9904() {
	}
}
