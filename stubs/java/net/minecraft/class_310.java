// Stand-in for Minecraft's MinecraftClient (class_310): only what the Backrooms mod uses.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.hud.HudElementRegistry;

public class class_310 {
	private static final class_310 INSTANCE = new class_310();
	public class_746 field_1724;
	public class_638 field_1687;
	public final class_315 field_1690 = new class_315();
	public final class_327 field_1772 = new class_327();
	public class_437 field_1755;
	private final class_1144 soundManager = new class_1144();
	private final class_1142 musicTracker = new class_1142();
	private class_3222 serverPlayer;

	public static class_310 method_1551() {
		return INSTANCE;
	}

	public void bind(class_3222 player) {
		serverPlayer = player;
		field_1687 = null;
		follow();
	}

	public class_3222 serverPlayer() {
		return serverPlayer;
	}

	/**
	 * Always runs the task at once on the calling thread, where Minecraft queues it when called
	 * from another thread.
	 */
	public void execute(Runnable task) {
		task.run();
	}

	/**
	 * Sets the screen's size fields directly, without calling removed on the old screen or init on
	 * the new one as Minecraft's setScreen does.
	 */
	public void method_1507(class_437 screen) {
		field_1755 = screen;
		if (screen != null) {
			screen.field_22787 = this;
			screen.field_22789 = class_332.WIDTH;
			screen.field_22790 = class_332.HEIGHT;
		}
	}

	public class_1144 method_1483() {
		return soundManager;
	}

	public class_1142 method_1538() {
		return musicTracker;
	}

	/** In the game's order: screen, music, sounds, then the end-of-tick event. */
	public void tick() {
		follow();
		if (field_1755 != null) {
			field_1755.method_25393();
		}
		musicTracker.tick();
		soundManager.tick();
		ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
	}

	/** One frame: the HUD elements, then the current screen. */
	public class_332 render() {
		follow();
		class_332 context = new class_332();
		class_9779 tickCounter = new class_9779();
		for (HudElementRegistry.Entry entry : HudElementRegistry.entries()) {
			entry.element().render(context, tickCounter);
		}
		if (field_1755 != null) {
			field_1755.method_25394(context, 0, 0, 1.0F);
		}
		return context;
	}

	/** Keeps the client world and player in the bound server player's dimension. */
	private void follow() {
		if (serverPlayer == null) {
			return;
		}
		class_5321<class_1937> key = serverPlayer.method_51469().method_27983();
		if (field_1687 == null || !field_1687.method_27983().equals(key)) {
			field_1687 = new class_638(key);
			if (field_1724 == null) {
				field_1724 = new class_746(field_1687);
			}
			field_1724.world = field_1687;
		}
	}
}
