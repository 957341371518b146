// Stand-in for Minecraft's EndermanEntityRenderState (class_10016): only what the Backrooms mod uses.
package net.minecraft;

public class class_10016 extends class_10034 {
	public boolean field_53322;
	public class_2680 field_53323;
}
