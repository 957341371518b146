// Stand-in for Minecraft's LightBlock (class_6089): only what the Backrooms mod uses.
package net.minecraft;

public class class_6089 extends class_2248 {
	public static final class_2758 field_31187 = new class_2758("level", 0);
	public static final class_2746 field_31188 = new class_2746("waterlogged");

	public class_6089(class_4970.class_2251 settings) {
		super(settings.method_9631(state -> state.method_11654(field_31187)));
		method_9590(method_9564().method_11657(field_31187, 15));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_31187, field_31188);
	}
}
