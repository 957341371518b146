// Stand-in for Minecraft's DamageTypes (class_8111): only what the Backrooms mod uses.
package net.minecraft;

public final class class_8111 {
	static final class_5321<class_2378<class_8110>> REGISTRY = class_5321.method_29180(class_2960.method_60655("minecraft", "damage_type"));
	public static final class_5321<class_8110> field_42340 = class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", "in_wall"));
	public static final class_5321<class_8110> field_42342 = class_5321.method_29179(REGISTRY, class_2960.method_60655("minecraft", "drown"));

	private class_8111() {
	}
}
