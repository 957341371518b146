// Stand-in for Minecraft's MinecraftServer: the overworld and the data pack's dimensions, players and the tick loop.
package net.minecraft.server;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.class_1937;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_3218;
import net.minecraft.class_3222;
import net.minecraft.class_3300;
import net.minecraft.class_3324;
import net.minecraft.class_5321;
import net.minecraft.class_7923;
import net.minecraft.class_7924;

public class MinecraftServer {
	private final Map<class_5321<class_1937>, class_3218> worlds = new LinkedHashMap<>();
	private final class_3324 playerManager = new class_3324();
	private int ticks;

	/** The overworld: four layers of stone, spawn on top; then one world per data/<ns>/dimension/<name>.json. */
	public MinecraftServer() {
		class_5321<class_1937> overworld = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655("minecraft", "overworld"));
		worlds.put(overworld, new class_3218(this, overworld, Collections.nCopies(4, class_2246.field_10340.method_9564()), 0, 256, new class_2338(0, 4, 0)));
		class_3300.method_14488("data", path -> path.matches("data/[^/]+/dimension/[^/]+\\.json")).forEach((path, url) -> {
			String[] parts = path.split("/");
			class_5321<class_1937> key = class_5321.method_29179(class_7924.field_41223, class_2960.method_60655(parts[1], parts[3].replace(".json", "")));
			JsonObject dimension = class_3300.readJson(url);
			class_2960 typeId = class_2960.method_60654(dimension.get("type").getAsString());
			JsonObject type = class_3300.readJson(MinecraftServer.class.getClassLoader()
				.getResource("data/" + typeId.method_12836() + "/dimension_type/" + typeId.method_12832() + ".json"));
			List<class_2680> layers = new ArrayList<>();
			for (JsonElement layer : dimension.getAsJsonObject("generator").getAsJsonObject("settings").getAsJsonArray("layers")) {
				class_2960 blockId = class_2960.method_60654(layer.getAsJsonObject().get("block").getAsString());
				class_2248 block = class_7923.field_41175.method_10223(blockId);
				if (block == null) {
					throw new IllegalStateException("Unknown block " + blockId + " in " + path);
				}
				layers.addAll(Collections.nCopies(layer.getAsJsonObject().get("height").getAsInt(), block.method_9564()));
			}
			worlds.put(key, new class_3218(this, key, layers, type.get("min_y").getAsInt(), type.get("height").getAsInt(), new class_2338(0, layers.size(), 0)));
		});
	}

	public class_3218 method_3847(class_5321<class_1937> key) {
		return worlds.get(key);
	}

	public class_3218 method_30002() {
		return worlds.values().iterator().next();
	}

	public class_3324 method_3760() {
		return playerManager;
	}

	public int method_3780() {
		return ticks;
	}

	/** A player joins at the overworld spawn; the client is bound to the first one, as in single player. */
	public class_3222 join() {
		class_3222 player = new class_3222(this, method_30002());
		class_2338 spawn = method_30002().method_74854().method_74897();
		player.method_5814(spawn.method_10263() + 0.5, spawn.method_10264(), spawn.method_10260() + 0.5);
		playerManager.add(player);
		if (class_310.method_1551().serverPlayer() == null) {
			class_310.method_1551().bind(player);
		}
		return player;
	}

	/** Loads the chunks around each player, ticks every entity, counts the tick, then fires END_SERVER_TICK. */
	public void tick() {
		for (class_3222 player : playerManager.method_14571()) {
			int chunkX = (int) Math.floor(player.method_23317()) >> 4;
			int chunkZ = (int) Math.floor(player.method_23321()) >> 4;
			// Loads a fixed five by five square of chunks around each player, where Minecraft uses
			// the view distance and loads chunks asynchronously.
			for (int dx = -2; dx <= 2; dx++) {
				for (int dz = -2; dz <= 2; dz++) {
					player.method_51469().method_8497(chunkX + dx, chunkZ + dz);
				}
			}
		}
		for (class_3218 world : worlds.values()) {
			world.tick();
		}
		// Raises the counter after the worlds tick, where Minecraft raises it before ticking them;
		// no START_SERVER_TICK event is fired here.
		ticks++;
		ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
	}

	public void stop() {
		// Fires only SERVER_STOPPING; Fabric on a real server also fires SERVER_STOPPED once the
		// worlds are saved and closed, which never happens here.
		ServerLifecycleEvents.SERVER_STOPPING.invoker().onServerStopping(this);
	}
}
