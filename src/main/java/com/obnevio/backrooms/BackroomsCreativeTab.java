/*
 * Registers one creative tab with the fluorescent light as its icon, listing the block items first
 * and then the items, each in registration order.
 */
package com.obnevio.backrooms;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.minecraft.class_1761;
import net.minecraft.class_1799;
import net.minecraft.class_2378;
import net.minecraft.class_2561;
import net.minecraft.class_7923;

public final class BackroomsCreativeTab {
	public static final class_1761 TAB = class_2378.method_10230(
		class_7923.field_44687,
		BackroomsMod.id("backrooms"),
		FabricItemGroup.builder()
			.method_47321(class_2561.method_43471("itemGroup.backrooms.backrooms"))
			.method_47320(() -> new class_1799(BackroomsBlocks.FLUORESCENT_LIGHT))
			.method_47317((parameters, output) -> {
				// Both lists are read when the tab's entries are built, so blocks and items must
				// already be registered by then; onInitialize initializes both classes before this
				// one.
				BackroomsBlocks.creativeBlocks().forEach(output::method_45421);
				BackroomsItems.creativeItems().forEach(output::method_45421);
			})
			.method_47324()
	);

	private BackroomsCreativeTab() {
	}

	public static void initialize() {
	}
}
