// Stand-in for Minecraft's GameOptions (class_315): only what the Backrooms mod uses.
package net.minecraft;

public class class_315 {
	public boolean field_1842;
}
