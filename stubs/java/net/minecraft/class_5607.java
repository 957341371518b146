// Stand-in for Minecraft's TexturedModelData (class_5607): only what the Backrooms mod uses.
package net.minecraft;

public record class_5607(class_5609 data, int textureWidth, int textureHeight) {
	public static class_5607 method_32110(class_5609 data, int textureWidth, int textureHeight) {
		return new class_5607(data, textureWidth, textureHeight);
	}
}
