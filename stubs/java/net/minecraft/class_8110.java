// Stand-in for Minecraft's DamageType (class_8110): a registry value type.
package net.minecraft;

public final class class_8110 {
	private class_8110() {
	}
}
