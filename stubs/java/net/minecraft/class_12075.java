// Stand-in for Minecraft's CameraRenderState (class_12075): only what the Backrooms mod uses.
package net.minecraft;

import org.joml.Quaternionf;

public class class_12075 {
	public Quaternionf field_63081 = new Quaternionf();
}
