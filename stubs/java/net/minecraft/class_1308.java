// Stand-in for Minecraft's MobEntity (class_1308): only what the Backrooms mod uses; goals are kept, not run.
package net.minecraft;

public abstract class class_1308 extends class_1309 {
	protected final class_1355 field_6201 = new class_1355();
	protected final class_1355 field_6185 = new class_1355();
	protected int field_6194;
	private final class_1408 navigation = new class_1408();
	private final class_1334 jumpControl = new class_1334();
	private class_1309 target;
	private boolean persistent;
	private boolean aiDisabled;

	protected class_1308(class_1299<? extends class_1308> type, class_1937 world) {
		super(type, world);
		method_5959();
	}

	public static class_5132.class_5133 method_26828() {
		// Starts from an empty builder, unlike Minecraft, which builds on the living-entity
		// attributes such as max health.
		return new class_5132.class_5133().method_26868(class_5134.field_23717, 16.0);
	}

	protected void method_5959() {
	}

	public class_1408 method_5942() {
		return navigation;
	}

	public class_1334 method_5993() {
		return jumpControl;
	}

	public class_1309 method_5968() {
		return target;
	}

	public void method_5980(class_1309 target) {
		this.target = target;
	}

	public void method_5971() {
		persistent = true;
	}

	public void method_5977(boolean aiDisabled) {
		this.aiDisabled = aiDisabled;
	}
}
