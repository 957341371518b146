// Stand-in for Minecraft's DamageSources (class_8109): in-wall, drown, player attack and mob attack.
package net.minecraft;

public final class class_8109 {
	private static final class_5321<class_8110> PLAYER_ATTACK = class_5321.method_29179(class_8111.REGISTRY, class_2960.method_60655("minecraft", "player_attack"));
	private static final class_5321<class_8110> MOB_ATTACK = class_5321.method_29179(class_8111.REGISTRY, class_2960.method_60655("minecraft", "mob_attack"));

	/**
	 * Each call makes a new source; the game hands back one shared instance.
	 */
	public class_1282 inWall() {
		return new class_1282(class_8111.field_42340, null);
	}

	public class_1282 drown() {
		return new class_1282(class_8111.field_42342, null);
	}

	public class_1282 method_48802(class_1657 attacker) {
		return new class_1282(PLAYER_ATTACK, attacker);
	}

	public class_1282 mobAttack(class_1309 attacker) {
		return new class_1282(MOB_ATTACK, attacker);
	}
}
