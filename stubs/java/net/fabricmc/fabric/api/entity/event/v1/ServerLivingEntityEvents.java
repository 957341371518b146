// Stand-in for Fabric API's ServerLivingEntityEvents: only what the Backrooms mod uses.
package net.fabricmc.fabric.api.entity.event.v1;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.class_1282;
import net.minecraft.class_1309;

public final class ServerLivingEntityEvents {
	/** Any listener saying false cancels the damage. */
	public static final Event<AllowDamage> ALLOW_DAMAGE = new Event<>(listeners -> (entity, source, amount) -> {
		for (AllowDamage listener : listeners) {
			if (!listener.allowDamage(entity, source, amount)) {
				return false;
			}
		}
		return true;
	});

	private ServerLivingEntityEvents() {
	}

	public interface AllowDamage {
		boolean allowDamage(class_1309 entity, class_1282 source, float amount);
	}
}
