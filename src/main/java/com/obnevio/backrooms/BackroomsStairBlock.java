/*
 * Passes the base block state and the properties unchanged to the stair superclass, whose
 * constructor BackroomsBlocks uses for each tile set's stairs.
 */
package com.obnevio.backrooms;

import net.minecraft.class_2510;
import net.minecraft.class_2680;
import net.minecraft.class_4970;

public final class BackroomsStairBlock extends class_2510 {
	public BackroomsStairBlock(class_2680 baseState, class_4970.class_2251 properties) {
		super(baseState, properties);
	}
}
