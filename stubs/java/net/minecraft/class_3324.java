// Stand-in for Minecraft's PlayerManager (class_3324): the player list.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class class_3324 {
	private final List<class_3222> players = new ArrayList<>();

	public List<class_3222> method_14571() {
		return players;
	}

	public class_3222 method_14602(UUID uuid) {
		for (class_3222 player : players) {
			if (player.method_5667().equals(uuid)) {
				return player;
			}
		}
		return null;
	}

	/** Joins a player into the world. */
	public void add(class_3222 player) {
		players.add(player);
		player.method_51469().method_8649(player);
	}

	/** The player logs out. */
	public void method_14611(class_3222 player) {
		players.remove(player);
		player.method_51469().entities().remove(player);
	}
}
