// Stand-in for Minecraft's SpawnEggItem (class_1826): only what the Backrooms mod uses.
package net.minecraft;

public class class_1826 extends class_1792 {
	public class_1826(class_1792.class_1793 settings) {
		super(settings);
	}
}
