// Stand-in for Minecraft's DamageSource (class_1282): only what the Backrooms mod uses.
package net.minecraft;

public final class class_1282 {
	private final class_5321<class_8110> type;

	class_1282(class_5321<class_8110> type, class_1297 attacker) {
		this.type = type;
	}

	public boolean method_49708(class_5321<class_8110> key) {
		return type.equals(key);
	}
}
