// Stand-in for Minecraft's EntityRenderer (class_897): only what the Backrooms mod uses.
package net.minecraft;

public abstract class class_897<T extends class_1297, S extends class_10017> {
	protected float field_4673;

	protected class_897(class_5617.class_5618 context) {
	}

	protected int method_24087(T entity, class_2338 pos) {
		// Always 0, where Minecraft reads the world's block light.
		return 0;
	}

	public abstract S method_55269();

	public void method_62355(T entity, S state, float tickDelta) {
		class_238 box = entity.method_5829();
		state.field_53330 = (float) (box.maxY - box.minY);
	}

	public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
	}
}
