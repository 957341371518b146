// Stand-in for Minecraft's BlockRenderLayer (class_11515): only what the Backrooms mod uses.
package net.minecraft;

public enum class_11515 {
	field_60925
}
