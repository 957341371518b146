// Stand-in for Minecraft's FluidBlock (class_2404): only what the Backrooms mod uses; level 0 is a source, 1..15 flowing.
package net.minecraft;

public class class_2404 extends class_2248 {
	public static final class_2758 field_11278 = new class_2758("level", 0);

	public class_2404(class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_11278);
	}
}
