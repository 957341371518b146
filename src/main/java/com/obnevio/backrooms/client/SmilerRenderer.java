/*
 * Draws SmilerEntity as one flat textured quad instead of a model. method_3936 pushes the pose,
 * lifts and stretches it, applies cameraState.field_63081 and submits the quad through the
 * collector with the cached RENDER_TYPE. It then pops the pose and calls super. method_24087
 * returns the constant 15 for every entity and position.
 */
package com.obnevio.backrooms.client;

import com.obnevio.backrooms.BackroomsMod;
import com.obnevio.backrooms.SmilerEntity;

import net.minecraft.class_10017;
import net.minecraft.class_11659;
import net.minecraft.class_12075;
import net.minecraft.class_12249;
import net.minecraft.class_1921;
import net.minecraft.class_2338;
import net.minecraft.class_2960;
import net.minecraft.class_4587;
import net.minecraft.class_4588;
import net.minecraft.class_4608;
import net.minecraft.class_5617;
import net.minecraft.class_897;

public final class SmilerRenderer extends class_897<SmilerEntity, class_10017> {
	private static final class_2960 TEXTURE = BackroomsMod.id("textures/entity/smiler.png");
	private static final class_1921 RENDER_TYPE = class_12249.method_76014(TEXTURE);

	public SmilerRenderer(class_5617.class_5618 context) {
		super(context);
		// Set to zero once here; nothing else in this class writes it.
		this.field_4673 = 0.0F;
	}

	@Override
	protected int method_24087(SmilerEntity entity, class_2338 pos) {
		return 15;
	}

	@Override
	public void method_3936(class_10017 state, class_4587 poseStack, class_11659 collector, class_12075 cameraState) {
		// The push and matching pop keep the lift, scale and rotation away from the pose that
		// super receives afterwards.
		poseStack.method_22903();
		// The lift is applied before scaling, so 0.45 of field_53330 is in unscaled units.
		poseStack.method_46416(0.0F, state.field_53330 * 0.45F, 0.0F);
		// The quad spans -0.5 to 0.5 in X and Y, so it ends up 3.15 wide and 2.52 tall; the Z
		// scale has no effect because every vertex has z 0.
		poseStack.method_22905(3.15F, 2.52F, 2.52F);
		poseStack.method_22907(cameraState.field_63081);
		collector.method_73483(poseStack, RENDER_TYPE, SmilerRenderer::renderQuad);
		poseStack.method_22909();
		super.method_3936(state, poseStack, collector, cameraState);
	}

	private static void renderQuad(class_4587.class_4665 pose, class_4588 vertices) {
		// Corners of a unit square centred on the origin, counter-clockwise from bottom-left, with
		// v 0 at the top edge y 0.5, so the texture is not drawn upside down.
		vertex(vertices, pose, -0.5F, -0.5F, 0.0F, 1.0F);
		vertex(vertices, pose, 0.5F, -0.5F, 1.0F, 1.0F);
		vertex(vertices, pose, 0.5F, 0.5F, 1.0F, 0.0F);
		vertex(vertices, pose, -0.5F, 0.5F, 0.0F, 0.0F);
	}

	private static void vertex(class_4588 vertices, class_4587.class_4665 pose, float x, float y, float u, float v) {
		// Only position and uv vary per vertex; colour 0xFFFFFFFF, class_4608.field_21444,
		// 15728880 and the 0, 1, 0 vector are the same for all four.
		vertices.method_56824(pose, x, y, 0.0F)
				.method_39415(0xFFFFFFFF)
				.method_22913(u, v)
				.method_22922(class_4608.field_21444)
				.method_60803(15728880)
				.method_60831(pose, 0.0F, 1.0F, 0.0F);
	}

	@Override
	public class_10017 method_55269() {
		return new class_10017();
	}
}
