// Stand-in for Minecraft's PlayerEntityRenderer (class_1007): only what the Backrooms mod uses.
package net.minecraft;

public class class_1007 {
	public class_2960 method_4216(class_10055 state) {
		return null;
	}

	public void method_62604(class_11890 avatar, class_10055 state, float tickDelta) {
	}
}
