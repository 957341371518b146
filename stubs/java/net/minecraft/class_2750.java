// Stand-in for Minecraft's DoorHinge (class_2750): only what the Backrooms mod uses.
package net.minecraft;

public enum class_2750 {
	field_12588
}
