// Stand-in for Minecraft's ServerPlayerEntity (class_3222): only what the Backrooms mod uses.
package net.minecraft;

import net.minecraft.server.MinecraftServer;

public class class_3222 extends class_1657 {
	public class_3222(MinecraftServer server, class_3218 world) {
		super(world);
	}

	public class_3218 method_51469() {
		return (class_3218) world;
	}

	/** As the game does: a solid block at eye height suffocates; water at eye height uses air, then drowns. */
	@Override
	public void method_5773() {
		super.method_5773();
		class_3218 serverWorld = method_51469();
		class_2680 eyeBlock = serverWorld.method_8320(class_2338.method_49638(method_33571()));
		if (eyeBlock.isSolid() && !method_7325()) {
			method_64397(serverWorld, serverWorld.method_48963().inWall(), 1.0F);
		}
		if (eyeBlock.method_27852(class_2246.field_10382)) {
			method_5855(method_5669() - 1);
			if (method_5669() <= -20) {
				method_5855(0);
				method_64397(serverWorld, serverWorld.method_48963().drown(), 2.0F);
			}
		} else if (method_5669() < method_5748()) {
			method_5855(Math.min(method_5748(), method_5669() + 4));
		}
	}
}
