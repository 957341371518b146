// Stand-in for Minecraft's PlayerEntityRenderState (class_10055): only what the Backrooms mod uses.
package net.minecraft;

public class class_10055 extends class_10034 {
	public boolean field_53543;
	public boolean field_53544;
	public boolean field_53545;
	public boolean field_53546;
	public boolean field_53530;
	public boolean field_53531;
}
