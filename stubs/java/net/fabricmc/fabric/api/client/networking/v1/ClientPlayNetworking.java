// Stand-in for Fabric API's ClientPlayNetworking: the receivers of the client bound to one server player.
package net.fabricmc.fabric.api.client.networking.v1;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.class_310;
import net.minecraft.class_3222;
import net.minecraft.class_8710;

public final class ClientPlayNetworking {
	private static final Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> RECEIVERS = new LinkedHashMap<>();

	private ClientPlayNetworking() {
	}

	public static <T extends class_8710> boolean registerGlobalReceiver(class_8710.class_9154<T> id, PlayPayloadHandler<T> handler) {
		return RECEIVERS.putIfAbsent(id, handler) == null;
	}

	public static Map<class_8710.class_9154<?>, PlayPayloadHandler<?>> receivers() {
		return RECEIVERS;
	}

	/** True for the client's own player once a receiver for the id is registered. */
	public static boolean canReceive(class_3222 player, class_8710.class_9154<?> id) {
		return player != null && class_310.method_1551().serverPlayer() == player && RECEIVERS.containsKey(id);
	}

	@SuppressWarnings("unchecked")
	public static <T extends class_8710> void receive(T payload) {
		PlayPayloadHandler<T> handler = (PlayPayloadHandler<T>) RECEIVERS.get(payload.method_56479());
		// Runs the handler at once on the calling thread; Fabric runs play payload handlers on the
		// client thread.
		handler.receive(payload, () -> class_310.method_1551());
	}

	@FunctionalInterface
	public interface PlayPayloadHandler<T extends class_8710> {
		void receive(T payload, Context context);
	}

	@FunctionalInterface
	public interface Context {
		class_310 client();
	}
}
