// Stand-in for Minecraft's DoorBlock (class_2323): only what the Backrooms mod uses.
package net.minecraft;

public class class_2323 extends class_2248 {
	public static final class_2754<class_2350> field_10938 = new class_2754<>("facing", class_2350.field_11043);
	public static final class_2754<class_2756> field_10946 = new class_2754<>("half", class_2756.field_12607);
	public static final class_2754<class_2750> field_10941 = new class_2754<>("hinge", class_2750.field_12588);
	public static final class_2746 field_10945 = new class_2746("open");
	public static final class_2746 field_10940 = new class_2746("powered");

	public class_2323(class_8177 type, class_4970.class_2251 settings) {
		super(settings);
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(field_10946, field_10938, field_10945, field_10941, field_10940);
	}

	/** Sets OPEN on this half and on the other half of the door at that position. */
	public void method_10033(class_1297 entity, class_1937 world, class_2680 state, class_2338 pos, boolean open) {
		if (!state.method_27852(this) || state.method_11654(field_10945) == open) {
			return;
		}
		world.method_8652(pos, state.method_11657(field_10945, open), 10);
		class_2338 other = pos.method_10086(state.method_11654(field_10946) == class_2756.field_12607 ? 1 : -1);
		class_2680 otherState = world.method_8320(other);
		if (otherState.method_27852(this)) {
			world.method_8652(other, otherState.method_11657(field_10945, open), 10);
		}
	}

	public static boolean method_30841(class_2680 state) {
		return state.method_11654(field_10945);
	}

	/** A neighbour update with a redstone signal present powers and opens the door, as in the game. */
	@Override
	protected void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 source, class_9904 orientation, boolean moved) {
		method_10033(null, world, state.method_11657(field_10940, true), pos, true);
	}
}
