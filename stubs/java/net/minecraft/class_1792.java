// Stand-in for Minecraft's Item (class_1792): only what the Backrooms mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

public class class_1792 implements class_1935 {
	static final Map<class_2248, class_1792> BLOCK_ITEMS = new HashMap<>();
	private final class_1793 settings;

	public class_1792(class_1793 settings) {
		this.settings = settings;
	}

	@Override
	public class_1792 method_8389() {
		return this;
	}

	public class_1793 settings() {
		return settings;
	}

	public class_1269 method_7836(class_1937 world, class_1657 user, class_1268 hand) {
		return class_1269.field_5811;
	}

	/** Eating or drinking ends: a food is consumed (one item, kept in creative). */
	public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 user) {
		if (settings.food != null && !(user instanceof class_1657 player && player.method_68878())) {
			stack.method_7934(1);
		}
		return stack;
	}

	public boolean method_7886(class_1799 stack) {
		return false;
	}

	public void method_67187(class_1799 stack, class_9635 context, class_10712 display, Consumer<class_2561> tooltip, class_1836 type) {
	}

	public interface class_9635 {
	}

	public static final class class_1793 {
		int maxCount = 64;
		int maxDamage;
		class_4174 food;
		final Map<class_9331<?>, Object> components = new HashMap<>();

		public class_1793 method_7889(int maxCount) {
			this.maxCount = maxCount;
			return this;
		}

		public class_1793 method_7895(int maxDamage) {
			this.maxDamage = maxDamage;
			this.maxCount = 1;
			return this;
		}

		public class_1793 method_19265(class_4174 food) {
			this.food = food;
			return this;
		}

		public class_1793 method_62833(class_4174 food, class_10124 consumable) {
			// The consumable is dropped here; Minecraft stores it as a component beside the food.
			return method_19265(food);
		}

		public <T> class_1793 method_57349(class_9331<T> type, T value) {
			components.put(type, value);
			return this;
		}

		public class_1793 method_57348(class_9285 modifiers) {
			return method_57349(class_9334.field_49636, modifiers);
		}

		public class_1793 method_72499(class_1299<?> type) {
			return this;
		}

		public class_1793 method_63686(class_5321<class_1792> key) {
			// The key is ignored here; Minecraft's item settings need it set before an item is
			// built.
			return this;
		}

		public class_1793 method_63685() {
			return this;
		}
	}
}
