// Stand-in for Minecraft's PlayerEntityModel (class_591): only what the Backrooms mod uses.
package net.minecraft;

public final class class_591 {
	public static class_5609 method_32028(class_5605 dilation, boolean slim) {
		return new class_5609();
	}
}
