// Stand-in for Minecraft's SoundEvents (class_3417): only the vanilla sounds the Backrooms mod plays (inert here).
package net.minecraft;

public final class class_3417 {
	public static final class_3414 field_14826 = class_3414.method_47908(class_2960.method_60655("minecraft", "item.bucket.fill"));
	public static final class_3414 field_14910 = class_3414.method_47908(class_2960.method_60655("minecraft", "entity.generic.splash"));
	public static final class_3414 field_15013 = class_3414.method_47908(class_2960.method_60655("minecraft", "item.firecharge.use"));

	private class_3417() {
	}
}
