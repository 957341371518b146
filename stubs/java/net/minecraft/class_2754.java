// Stand-in for Minecraft's EnumProperty (class_2754): only what the Backrooms mod uses.
package net.minecraft;

public final class class_2754<T extends Enum<T>> extends class_2769<T> {
	public class_2754(String name, T defaultValue) {
		super(name, defaultValue);
	}
}
