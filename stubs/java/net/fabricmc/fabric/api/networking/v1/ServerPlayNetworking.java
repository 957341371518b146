// Stand-in for Fabric API's ServerPlayNetworking: encodes through the registered codec and hands the copy to the client.
package net.fabricmc.fabric.api.networking.v1;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.minecraft.class_3222;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public final class ServerPlayNetworking {
	private ServerPlayNetworking() {
	}

	public static boolean canSend(class_3222 player, class_8710.class_9154<?> id) {
		return PayloadTypeRegistry.playS2C().codec(id) != null && ClientPlayNetworking.canReceive(player, id);
	}

	public static void send(class_3222 player, class_8710 payload) {
		if (!canSend(player, payload.method_56479())) {
			throw new IllegalStateException("Cannot send " + payload.method_56479() + " to " + player);
		}
		class_9139<class_9129, class_8710> codec = PayloadTypeRegistry.playS2C().codec(payload.method_56479());
		class_9129 buf = new class_9129();
		codec.encode(buf, payload);
		// Here the decoded copy goes straight to the client handler; Fabric API sends it over the
		// network.
		ClientPlayNetworking.receive(codec.decode(buf));
	}
}
