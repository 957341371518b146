// Stand-in for Minecraft's LivingEntity (class_1309): only what the Backrooms mod uses.
package net.minecraft;

import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.fabricmc.fabric.api.entity.event.v1.ServerLivingEntityEvents;
import net.fabricmc.fabric.api.object.builder.v1.entity.FabricDefaultAttributeRegistry;

public abstract class class_1309 extends class_1297 {
	private final class_5132.class_5133 attributes;
	private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
	private final Map<class_1268, class_1799> hands = new EnumMap<>(class_1268.class);
	private final Map<class_1304, class_1799> equipment = new EnumMap<>(class_1304.class);
	private float health;

	protected class_1309(class_1299<? extends class_1309> type, class_1937 world) {
		super(type, world);
		class_5132.class_5133 registered = FabricDefaultAttributeRegistry.get(type);
		this.attributes = registered == null ? new class_5132.class_5133() : registered;
		this.health = method_6063();
	}

	/** The base value plus the head-slot modifiers of the stack worn on the head. */
	public double method_45325(class_1320 attribute) {
		double value = attributes.value(attribute);
		class_9285 modifiers = method_6118(class_1304.field_6169).method_58695(class_9334.field_49636, null);
		if (modifiers != null) {
			for (class_9285.class_9287 modifier : modifiers.modifiers()) {
				// Only head-slot modifiers count here; Minecraft applies modifiers from every
				// equipped slot.
				if (modifier.attribute() == attribute && modifier.slot() == class_9274.field_49223) {
					value += modifier.modifier().value();
				}
			}
		}
		return value;
	}

	public float method_6032() {
		return health;
	}

	public void method_6033(float health) {
		this.health = Math.max(0.0F, Math.min(method_6063(), health));
	}

	public float method_6063() {
		return (float) attributes.value(class_5134.field_23716);
	}

	public void method_6025(float amount) {
		method_6033(health + amount);
	}

	@Override
	public boolean method_5805() {
		return super.method_5805() && health > 0.0F;
	}

	/** Invulnerable entities take nothing; then Fabric's ALLOW_DAMAGE may cancel; then health falls. */
	@Override
	public boolean method_64397(class_3218 world, class_1282 source, float amount) {
		if (method_5655() || !method_5805() || !ServerLivingEntityEvents.ALLOW_DAMAGE.invoker().allowDamage(this, source, amount)) {
			return false;
		}
		// Health drops by the full amount; Minecraft first applies armor, resistance and the hurt
		// cooldown.
		method_6033(health - amount);
		return true;
	}

	public boolean method_6121(class_3218 world, class_1297 target) {
		return target.method_64397(world, world.method_48963().mobAttack(this), (float) method_45325(class_5134.field_23721));
	}

	public boolean method_6092(class_1293 effect) {
		// Any effect replaces the held one of its kind and is always accepted; Minecraft merges it
		// with a running effect and can refuse it.
		effects.put(effect.effect(), effect);
		return true;
	}

	public class_1293 method_6112(class_1291 effect) {
		return effects.get(effect);
	}

	public class_1799 method_5998(class_1268 hand) {
		return hands.getOrDefault(hand, class_1799.field_8037);
	}

	public void method_6122(class_1268 hand, class_1799 stack) {
		hands.put(hand, stack);
	}

	public class_1799 method_6047() {
		return method_5998(class_1268.field_5808);
	}

	public class_1799 method_6079() {
		return method_5998(class_1268.field_5810);
	}

	public class_1799 method_6118(class_1304 slot) {
		return equipment.getOrDefault(slot, class_1799.field_8037);
	}

	public void method_5673(class_1304 slot, class_1799 stack) {
		equipment.put(slot, stack);
	}
}
