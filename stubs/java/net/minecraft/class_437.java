// Stand-in for Minecraft's Screen (class_437): only what the Backrooms mod uses.
package net.minecraft;

public abstract class class_437 {
	protected class_310 field_22787;
	protected int field_22789;
	protected int field_22790;

	protected class_437(class_2561 title) {
	}

	public void method_25393() {
	}

	public void method_25394(class_332 context, int mouseX, int mouseY, float deltaTicks) {
	}

	public boolean method_25422() {
		return true;
	}

	public boolean method_25421() {
		return true;
	}
}
