// Stand-in for Minecraft's IntProperty (class_2758): only what the Backrooms mod uses.
package net.minecraft;

public final class class_2758 extends class_2769<Integer> {
	public class_2758(String name, int min) {
		// No upper bound is kept, unlike Minecraft's IntProperty, which rejects values outside its
		// range.
		super(name, min);
	}
}
