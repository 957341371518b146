// Stand-in for Minecraft's RenderLayers (class_12249): only what the Backrooms mod uses.
package net.minecraft;

public final class class_12249 {
	public static class_1921 method_76014(class_2960 texture) {
		return new class_1921(texture, true);
	}
}
