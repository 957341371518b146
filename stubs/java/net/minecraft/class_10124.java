// Stand-in for Minecraft's ConsumableComponent (class_10124): only what the Backrooms mod uses (inert).
package net.minecraft;

public final class class_10124 {
	class_10124() {
	}
}
