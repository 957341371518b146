// Stand-in for Minecraft's PlayerEntity (class_1657): only what the Backrooms mod uses.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public abstract class class_1657 extends class_1309 {
	private final class_1661 inventory = new class_1661();
	private final class_1796 cooldowns = new class_1796();
	private final List<class_2561> messages = new ArrayList<>();
	private boolean creative;
	private boolean spectator;

	public class_1657(class_1937 world) {
		super(class_1299.field_6097, world);
	}

	public class_1661 method_31548() {
		return inventory;
	}

	public class_1796 method_7357() {
		return cooldowns;
	}

	public boolean method_68878() {
		return creative;
	}

	public void setCreative(boolean creative) {
		this.creative = creative;
	}

	@Override
	public boolean method_7325() {
		return spectator;
	}

	public void setSpectator(boolean spectator) {
		this.spectator = spectator;
	}

	public void method_7353(class_2561 message, boolean overlay) {
		// Messages are only recorded and the overlay flag is ignored; Minecraft sends them to the
		// client's chat or action bar.
		messages.add(message);
	}

	/** The messages this player received, in order. */
	public List<class_2561> messages() {
		return messages;
	}

	/** The stack lands in the world at the player's eyes. */
	public class_1542 method_7328(class_1799 stack, boolean retainOwnership) {
		class_1542 dropped = new class_1542(world, stack);
		// The stack gets no throw velocity here, unlike Minecraft, which pushes it forward.
		dropped.method_5814(method_23317(), method_33571().field_1351 - 0.3, method_23321());
		world.method_8649(dropped);
		return dropped;
	}

	@Override
	public class_1799 method_5998(class_1268 hand) {
		return inventory.method_5438(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFF_HAND_SLOT);
	}

	@Override
	public void method_6122(class_1268 hand, class_1799 stack) {
		inventory.method_5447(hand == class_1268.field_5808 ? inventory.selectedSlot : class_1661.OFF_HAND_SLOT, stack);
	}

	@Override
	public void method_5773() {
		super.method_5773();
		cooldowns.tick();
	}
}
