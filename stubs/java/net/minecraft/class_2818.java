// Stand-in for Minecraft's WorldChunk (class_2818): a map of the non-air block states and the block entities.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_2818 {
	private final class_1923 pos;
	private final Map<Long, class_2680> states = new HashMap<>();
	private final Map<Long, class_2586> blockEntities = new HashMap<>();

	class_2818(class_1923 pos) {
		this.pos = pos;
	}

	public class_1923 method_12004() {
		return pos;
	}

	public class_2680 method_8320(class_2338 pos) {
		return states.getOrDefault(pos.method_10063(), class_2246.field_10124.method_9564());
	}

	/**
	 * Ignores the flags and returns the previous state even when it is unchanged, where Minecraft
	 * returns null for that case.
	 */
	public class_2680 method_12010(class_2338 pos, class_2680 state, int flags) {
		class_2680 previous = state.method_26215() ? states.remove(pos.method_10063()) : states.put(pos.method_10063(), state);
		previous = previous == null ? class_2246.field_10124.method_9564() : previous;
		if (!previous.method_27852(state.method_26204())) {
			blockEntities.remove(pos.method_10063());
		}
		return previous;
	}

	public void method_12007(class_2586 blockEntity) {
		blockEntities.put(blockEntity.method_11016().method_10063(), blockEntity);
	}

	public class_2586 method_8321(class_2338 pos) {
		return blockEntities.get(pos.method_10063());
	}
}
