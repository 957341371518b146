package com.obnevio.backrooms;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2248;
import net.minecraft.class_2323;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3965;
import net.minecraft.class_4970;
import net.minecraft.class_8177;
import net.minecraft.class_9904;

/**
 * A security door that only MEG members (or players with the bypass) can open or close by hand.
 * Every attempt is checked here before the open/close state is changed.
 */
public class MegSecurityDoorBlock extends class_2323 {
	public MegSecurityDoorBlock(class_4970.class_2251 properties) {
		super(class_8177.field_42819, properties);
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
		if (!MegMembership.hasAccess(player)) {
			if (!level.method_8608()) {
				player.method_7353(class_2561.method_43471("message.backrooms.meg_access_denied"), true);
			}
			// Denied attempts return the same results as allowed ones but leave the door
			// unchanged.
			return level.method_8608() ? class_1269.field_5812 : class_1269.field_52422;
		}

		if (!level.method_8608()) {
			// Only the server flips the open state. The client just reports the click as handled.
			method_10033(player, level, state, pos, !method_30841(state));
		}

		return level.method_8608() ? class_1269.field_5812 : class_1269.field_52422;
	}

	/** Pressure plates and redstone must not bypass the hand-use credential check. */
	@Override
	protected void method_9612(class_2680 state, class_1937 level, class_2338 pos, class_2248 block, class_9904 orientation, boolean movedByPiston) {
	}
}
