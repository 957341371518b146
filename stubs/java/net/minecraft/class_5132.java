// Stand-in for Minecraft's DefaultAttributeContainer (class_5132): only what the Backrooms mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_5132 {
	private class_5132() {
	}

	public static final class class_5133 {
		private final Map<class_1320, Double> values = new HashMap<>();

		public class_5133 method_26868(class_1320 attribute, double value) {
			values.put(attribute, value);
			return this;
		}

		public double value(class_1320 attribute) {
			return values.getOrDefault(attribute, attribute.fallback());
		}
	}
}
