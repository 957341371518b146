// Stand-in for Minecraft's AttributeModifierSlot (class_9274): only what the Backrooms mod uses.
package net.minecraft;

public enum class_9274 {
	field_49223
}
