// Stand-in for Minecraft's DoubleBlockHalf (class_2756): only what the Backrooms mod uses.
package net.minecraft;

public enum class_2756 {
	field_12609,
	field_12607
}
