// Stand-in for Minecraft's ServerWorld (class_3218): fires Fabric's chunk and entity load events and ticks its entities.
package net.minecraft;

import java.util.List;
import java.util.UUID;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerChunkEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerEntityEvents;
import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
	private final class_3215 chunkManager = new class_3215(this);

	public class_3218(MinecraftServer server, class_5321<class_1937> key, List<class_2680> layers, int minY, int height, class_2338 spawn) {
		super(key, false);
		this.layers = layers;
		this.minY = minY;
		this.height = height;
		this.spawn = spawn;
	}

	public class_3215 method_14178() {
		return chunkManager;
	}

	@Override
	protected void chunkLoaded(class_2818 chunk) {
		ServerChunkEvents.CHUNK_LOAD.invoker().onChunkLoad(this, chunk);
	}

	@Override
	protected void entityLoaded(class_1297 entity) {
		ServerEntityEvents.ENTITY_LOAD.invoker().onLoad(entity, this);
	}

	public class_1297 method_66347(UUID uuid) {
		for (class_1297 entity : entities()) {
			if (entity.method_5667().equals(uuid) && !entity.method_31481()) {
				return entity;
			}
		}
		return null;
	}

	public int method_65096(class_2394 effect, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
		// Spawns nothing and returns 0, where Minecraft's ServerWorld sends the particles to
		// nearby players and returns how many it reached.
		return 0;
	}

	public void tick() {
		for (class_1297 entity : List.copyOf(entities())) {
			if (!entity.method_31481() && entity.method_73183() == this) {
				entity.method_5773();
			}
		}
		entities().removeIf(class_1297::method_31481);
	}
}
