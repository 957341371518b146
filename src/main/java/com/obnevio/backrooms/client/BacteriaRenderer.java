/*
 * Renders BacteriaEntity with a stock model baked from layer field_27560, the mod's bacteria
 * texture and 0.45F as the third constructor argument. method_55269 makes a fresh state, and
 * method_62355 fills it per frame.
 */
package com.obnevio.backrooms.client;

import com.obnevio.backrooms.BackroomsMod;
import com.obnevio.backrooms.BacteriaEntity;

import net.minecraft.class_10016;
import net.minecraft.class_2960;
import net.minecraft.class_5602;
import net.minecraft.class_5617;
import net.minecraft.class_566;
import net.minecraft.class_927;

public final class BacteriaRenderer extends class_927<BacteriaEntity, class_10016, class_566<class_10016>> {
	private static final class_2960 TEXTURE = BackroomsMod.id("textures/entity/bacteria.png");

	public BacteriaRenderer(class_5617.class_5618 context) {
		super(context, new class_566<>(context.method_32167(class_5602.field_27560)), 0.45F);
	}

	@Override
	public class_2960 method_3885(class_10016 state) {
		return TEXTURE;
	}

	@Override
	public class_10016 method_55269() {
		return new class_10016();
	}

	@Override
	public void method_62355(BacteriaEntity entity, class_10016 state, float partialTick) {
		super.method_62355(entity, state, partialTick);
		// Super runs first, so these two writes win: field_53322 is true exactly when method_5968
		// returns non-null, and field_53323 is always cleared.
		state.field_53322 = entity.method_5968() != null;
		state.field_53323 = null;
	}
}
