// Stand-in for Fabric API's BlockRenderLayerMap: only what the Backrooms mod uses.
package net.fabricmc.fabric.api.client.rendering.v1;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.class_11515;
import net.minecraft.class_2248;

public final class BlockRenderLayerMap {
	private static final Map<class_2248, class_11515> LAYERS = new HashMap<>();

	public static void putBlocks(class_11515 layer, class_2248... blocks) {
		for (class_2248 block : blocks) {
			LAYERS.put(block, layer);
		}
	}

	/** The layer put for the block, or null for the block's default. */
	public static class_11515 get(class_2248 block) {
		return LAYERS.get(block);
	}
}
