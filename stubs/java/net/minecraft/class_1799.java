// Stand-in for Minecraft's ItemStack (class_1799): only what the Backrooms mod uses.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public final class class_1799 {
	public static final class_1799 field_8037 = new class_1799(null, 0);
	private final class_1792 item;
	private final Map<class_9331<?>, Object> components = new HashMap<>();
	private int count;
	private int damage;

	public class_1799(class_1935 item) {
		this(item, 1);
	}

	public class_1799(class_1935 item, int count) {
		this.item = item == null ? null : item.method_8389();
		this.count = item == null ? 0 : count;
	}

	public class_1792 method_7909() {
		return item;
	}

	public int method_7947() {
		return count;
	}

	public int method_7919() {
		return damage;
	}

	public boolean method_7960() {
		return item == null || count <= 0;
	}

	public boolean method_31574(class_1792 other) {
		return !method_7960() && item == other;
	}

	public void method_7934(int amount) {
		if (this != field_8037) {
			count -= amount;
		}
	}

	/** Wears the stack; at its max damage one item breaks. Creative players take no wear. */
	public void method_71012(int amount, class_1309 entity, class_1268 hand) {
		if (method_7960() || item.settings().maxDamage <= 0 || entity instanceof class_1657 player && player.method_68878()) {
			return;
		}
		// Damage adds up plainly; Minecraft first lets the Unbreaking enchantment cancel some of
		// it.
		damage += amount;
		if (damage >= item.settings().maxDamage) {
			method_7934(1);
			damage = 0;
		}
	}

	@SuppressWarnings("unchecked")
	public <T> T method_58695(class_9331<T> type, T fallback) {
		Object value = components.containsKey(type) ? components.get(type) : item == null ? null : item.settings().components.get(type);
		return value == null ? fallback : (T) value;
	}

	public <T> void method_57379(class_9331<T> type, T value) {
		components.put(type, value);
	}

	@Override
	public String toString() {
		return count + " " + item;
	}
}
