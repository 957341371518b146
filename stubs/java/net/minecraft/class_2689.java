// Stand-in for Minecraft's StateManager (class_2689): only what the Backrooms mod uses.
package net.minecraft;

import java.util.LinkedHashMap;
import java.util.Map;

public final class class_2689 {
	private class_2689() {
	}

	public static final class class_2690<O, S> {
		private final O owner;
		private final Map<class_2769<?>, Comparable<?>> defaults = new LinkedHashMap<>();

		class_2690(O owner) {
			this.owner = owner;
		}

		public class_2690<O, S> method_11667(class_2769<?>... properties) {
			for (class_2769<?> property : properties) {
				// A repeated property is kept once here, where the game throws.
				defaults.put(property, property.defaultValue());
			}
			return this;
		}

		class_2680 defaultState() {
			return new class_2680((class_2248) owner, defaults);
		}
	}
}
