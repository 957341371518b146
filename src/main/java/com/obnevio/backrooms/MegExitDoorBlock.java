/*
 * Overrides the inherited door use so that a player who passes MegMembership.hasAccess starts the
 * escape to the overworld instead of toggling the door. The superclass's open/close call is never
 * reached from this override.
 */
package com.obnevio.backrooms;

import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_2680;
import net.minecraft.class_3222;
import net.minecraft.class_3965;
import net.minecraft.class_4970;

/** Exit variant: authorized MEG members are sent back to the overworld instead of the door opening. */
public final class MegExitDoorBlock extends MegSecurityDoorBlock {
	public MegExitDoorBlock(class_4970.class_2251 properties) {
		super(properties);
	}

	@Override
	protected class_1269 method_55766(class_2680 state, class_1937 level, class_2338 pos, class_1657 player, class_3965 hitResult) {
		// Denied players get the access-denied message only when method_8608 is false, so it is
		// sent once per click. Both branches return one of two results chosen by the same check.
		if (!MegMembership.hasAccess(player)) {
			if (!level.method_8608()) {
				player.method_7353(class_2561.method_43471("message.backrooms.meg_access_denied"), true);
			}
			return level.method_8608() ? class_1269.field_5812 : class_1269.field_52422;
		}

		// Only a class_3222 player is handed on. NoclipHandler.beginMegExit ignores the call while
		// a transition for that player is still running, so repeated clicks during the fade do not
		// restart it.
		if (!level.method_8608() && player instanceof class_3222 serverPlayer) {
			serverPlayer.method_7353(class_2561.method_43471("message.backrooms.level_two_placeholder"), false);
			NoclipHandler.beginMegExit(serverPlayer);
		}
		return level.method_8608() ? class_1269.field_5812 : class_1269.field_52422;
	}
}
