// Stand-in for Minecraft's World (class_1937): flat chunks loaded on first use, blocks and entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public class class_1937 {
	private final class_5321<class_1937> key;
	private final boolean client;
	private final Map<Long, class_2818> chunks = new HashMap<>();
	private final List<class_1297> entities = new ArrayList<>();
	private final class_8109 damageSources = new class_8109();
	protected List<class_2680> layers = List.of();
	protected int minY;
	protected int height = 256;
	protected class_2338 spawn = new class_2338(0, 0, 0);

	public class_1937(class_5321<class_1937> key, boolean isClient) {
		this.key = key;
		this.client = isClient;
	}

	public class_5321<class_1937> method_27983() {
		return key;
	}

	public boolean method_8608() {
		return client;
	}

	/** Loads the chunk on first use: the flat layers from the bottom up, then the load hook. */
	public class_2818 method_8497(int chunkX, int chunkZ) {
		class_2818 chunk = loadedChunk(chunkX, chunkZ);
		if (chunk == null) {
			chunk = new class_2818(new class_1923(chunkX, chunkZ));
			for (int layer = 0; layer < layers.size(); layer++) {
				if (!layers.get(layer).method_26215()) {
					for (int x = 0; x < 16; x++) {
						for (int z = 0; z < 16; z++) {
							chunk.method_12010(new class_2338((chunkX << 4) + x, minY + layer, (chunkZ << 4) + z), layers.get(layer), 0);
						}
					}
				}
			}
			chunks.put(chunkId(chunkX, chunkZ), chunk);
			chunkLoaded(chunk);
		}
		return chunk;
	}

	protected void chunkLoaded(class_2818 chunk) {
	}

	protected class_2818 loadedChunk(int chunkX, int chunkZ) {
		return chunks.get(chunkId(chunkX, chunkZ));
	}

	private static long chunkId(int chunkX, int chunkZ) {
		return (long) chunkX << 32 | chunkZ & 0xFFFFFFFFL;
	}

	private boolean outsideHeight(class_2338 pos) {
		return pos.method_10264() < minY || pos.method_10264() >= minY + height;
	}

	public boolean method_22340(class_2338 pos) {
		return loadedChunk(pos.method_10263() >> 4, pos.method_10260() >> 4) != null;
	}

	public class_2680 method_8320(class_2338 pos) {
		if (outsideHeight(pos)) {
			// Gives plain air above and below the height range; the game gives void air there.
			return class_2246.field_10124.method_9564();
		}
		return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8320(pos);
	}

	public boolean method_8652(class_2338 pos, class_2680 state, int flags) {
		if (outsideHeight(pos)) {
			return false;
		}
		// Reports true even when that state was already set; the game returns false then.
		method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_12010(pos, state, flags);
		return true;
	}

	public class_2586 method_8321(class_2338 pos) {
		return method_8497(pos.method_10263() >> 4, pos.method_10260() >> 4).method_8321(pos);
	}

	public List<class_1297> entities() {
		return entities;
	}

	/** Adds the entity; false when a load listener discarded it. */
	public boolean method_8649(class_1297 entity) {
		entity.world = this;
		entities.add(entity);
		entityLoaded(entity);
		if (entity.method_31481()) {
			entities.remove(entity);
			return false;
		}
		return true;
	}

	protected void entityLoaded(class_1297 entity) {
	}

	/** Like the game, sees only the entities of loaded chunks. */
	public <T extends class_1297> List<T> method_8390(Class<T> type, class_238 box, Predicate<? super T> filter) {
		List<T> found = new ArrayList<>();
		for (class_1297 entity : entities) {
			if (type.isInstance(entity) && !entity.method_31481() && method_22340(entity.method_24515()) && entity.method_5829().intersects(box) && filter.test(type.cast(entity))) {
				found.add(type.cast(entity));
			}
		}
		return found;
	}

	public <T extends class_1297> List<T> method_18467(Class<T> type, class_238 box) {
		return method_8390(type, box, entity -> !entity.method_7325());
	}

	public class_8109 method_48963() {
		return damageSources;
	}

	/**
	 * Plays nothing in this stub, unlike the game, which plays the sound or sends it to nearby
	 * players.
	 */
	public void method_43128(class_1657 except, double x, double y, double z, class_3414 sound, class_3419 category, float volume, float pitch) {
	}

	/** Stops at the first solid block along the segment. */
	public class_3965 method_17742(class_3959 context) {
		class_243 delta = context.end().method_1020(context.start());
		double length = delta.method_1033();
		// Samples the segment in 0.02-block steps; the game visits each block the segment crosses
		// and tests the context's shapes.
		for (double distance = 0.0; distance <= length; distance += 0.02) {
			class_243 point = context.start().method_1019(delta.method_1021(distance / length));
			class_2338 pos = class_2338.method_49638(point);
			if (method_8320(pos).isSolid()) {
				return new class_3965(point, pos, false);
			}
		}
		return new class_3965(context.end(), class_2338.method_49638(context.end()), true);
	}

	public SpawnPoint method_74854() {
		return new SpawnPoint(spawn);
	}

	public record SpawnPoint(class_2338 pos) {
		public class_2338 method_74897() {
			return pos;
		}
	}
}
