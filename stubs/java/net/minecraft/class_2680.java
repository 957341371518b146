// Stand-in for Minecraft's BlockState (class_2680): only what the Backrooms mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2680 {
	private final class_2248 block;
	private final Map<class_2769<?>, Comparable<?>> values;

	class_2680(class_2248 block, Map<class_2769<?>, Comparable<?>> values) {
		this.block = block;
		this.values = values;
	}

	@SuppressWarnings("unchecked")
	public <T extends Comparable<T>> T method_11654(class_2769<T> property) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
		}
		return (T) values.get(property);
	}

	public <T extends Comparable<T>, V extends T> class_2680 method_11657(class_2769<T> property, V value) {
		if (!values.containsKey(property)) {
			throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
		}
		// Builds a new state on every call, even when the value is unchanged, where Minecraft
		// returns its one shared state for those values; compare states from this stub with
		// equals, which it defines by block and values.
		Map<class_2769<?>, Comparable<?>> changed = new LinkedHashMap<>(values);
		changed.put(property, value);
		return new class_2680(block, changed);
	}

	public boolean method_27852(class_2248 other) {
		return block == other;
	}

	public class_2248 method_26204() {
		return block;
	}

	public boolean method_26215() {
		return block == class_2246.field_10124;
	}

	/** Blocks that stop movement and rays: not air, water or light. */
	public boolean isSolid() {
		return !method_26215() && block != class_2246.field_10382 && block != class_2246.field_31037;
	}

	public int method_26213() {
		return block.settings().luminance.applyAsInt(this);
	}

	/** The host's right click on this block. */
	public class_1269 onUse(class_1937 world, class_1657 player, class_3965 hit) {
		return block.method_55766(this, world, hit.method_17777(), player, hit);
	}

	/** The host's neighbour (or redstone) update of this block. */
	public void neighborUpdate(class_1937 world, class_2338 pos, class_2248 source) {
		block.method_9612(this, world, pos, source, null, false);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof class_2680 state && state.block == block && state.values.equals(values);
	}

	@Override
	public int hashCode() {
		return block.hashCode() * 31 + values.hashCode();
	}

	@Override
	public String toString() {
		return block + values.toString();
	}
}
