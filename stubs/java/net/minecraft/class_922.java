// Stand-in for Minecraft's LivingEntityRenderer (class_922): only what the Backrooms mod uses.
package net.minecraft;

public abstract class class_922<T extends class_1309, S extends class_10042, M> extends class_897<T, S> {
	protected final M field_4737;

	protected class_922(class_5617.class_5618 context, M model, float shadowRadius) {
		super(context);
		this.field_4737 = model;
		this.field_4673 = shadowRadius;
	}

	public abstract class_2960 method_3885(S state);

	/** Submits the model (no cubes here) in a layer of its texture. */
	@Override
	public void method_3936(S state, class_4587 matrices, class_11659 queue, class_12075 camera) {
		queue.method_73483(matrices, new class_1921(method_3885(state), false), (entry, vertices) -> {
		});
		super.method_3936(state, matrices, queue, camera);
	}
}
