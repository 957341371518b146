// Stand-in for Minecraft's Block (class_2248): only what the Backrooms mod uses.
package net.minecraft;

public class class_2248 extends class_4970 implements class_1935 {
	private class_2680 defaultState;

	public class_2248(class_4970.class_2251 settings) {
		super(settings);
		class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>(this);
		method_9515(builder);
		this.defaultState = builder.defaultState();
	}

	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
	}

	protected final void method_9590(class_2680 state) {
		this.defaultState = state;
	}

	public final class_2680 method_9564() {
		return defaultState;
	}

	@Override
	public class_1792 method_8389() {
		// A block with no item gives null here; Minecraft gives the air item.
		return class_1792.BLOCK_ITEMS.get(this);
	}

	@Override
	public String toString() {
		return "Block{" + (settings().key == null ? "?" : settings().key.method_29177()) + "}";
	}
}
