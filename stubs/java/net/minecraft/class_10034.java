// Stand-in for Minecraft's BipedEntityRenderState (class_10034): only what the Backrooms mod uses.
package net.minecraft;

public class class_10034 extends class_10042 {
	public class_1799 field_55309 = class_1799.field_8037;
}
