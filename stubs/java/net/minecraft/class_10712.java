// Stand-in for Minecraft's TooltipDisplayComponent (class_10712): only what the Backrooms mod uses (inert).
package net.minecraft;

public final class class_10712 {
	private class_10712() {
	}
}
