/*
 * Renders MegStaffEntity with a model from the mod's own meg_staff/main layer and always returns
 * the meg_staff texture. registerModelLayer supplies that layer and runs from client setup before
 * any renderer is constructed.
 */
package com.obnevio.backrooms.client;

import com.obnevio.backrooms.BackroomsMod;
import com.obnevio.backrooms.MegStaffEntity;

import net.fabricmc.fabric.api.client.rendering.v1.EntityModelLayerRegistry;
import net.minecraft.class_10034;
import net.minecraft.class_2960;
import net.minecraft.class_5601;
import net.minecraft.class_5605;
import net.minecraft.class_5607;
import net.minecraft.class_5617;
import net.minecraft.class_572;
import net.minecraft.class_591;
import net.minecraft.class_909;

public final class MegStaffRenderer extends class_909<MegStaffEntity, class_10034, class_572<class_10034>> {
	private static final class_2960 TEXTURE = BackroomsMod.id("textures/entity/meg_staff.png");
	private static final class_5601 MODEL_LAYER = new class_5601(BackroomsMod.id("meg_staff"), "main");

	public static void registerModelLayer() {
		// The definition is built lazily from class_591.method_32028 with field_27715 and true,
		// then passed to class_5607.method_32110 with 64 and 64.
		EntityModelLayerRegistry.registerModelLayer(MODEL_LAYER, () -> class_5607.method_32110(class_591.method_32028(class_5605.field_27715, true), 64, 64));
	}

	public MegStaffRenderer(class_5617.class_5618 context) {
		// Fetches the same MODEL_LAYER key registered above and passes 0.5F as the third argument.
		super(context, new class_572<>(context.method_32167(MODEL_LAYER)), 0.5F);
	}

	@Override
	public class_2960 method_3885(class_10034 state) {
		return TEXTURE;
	}

	@Override
	public class_10034 method_55269() {
		return new class_10034();
	}
}
