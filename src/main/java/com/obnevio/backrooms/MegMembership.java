/*
 * Enrolls players and answers access checks. Using any entity that carries STAFF_TAG adds
 * MEMBER_TAG to the player and gives them a card if none is in their inventory. hasAccess needs
 * both the tag and a card, or the method_68878 bypass. A member who loses the card is therefore
 * refused by the doors until a staff entity issues a new one.
 */
package com.obnevio.backrooms;

import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_1799;
import net.minecraft.class_2561;
import net.minecraft.class_3222;

/** Central authorization rules for MEG-only world content. */
public final class MegMembership {
	public static final String STAFF_TAG = "backrooms.meg_staff";
	public static final String MEMBER_TAG = "backrooms.meg_member";

	private MegMembership() {
	}

	public static void initialize() {
		// Entities without the staff tag return at once, so other entity uses go on as normal.
		// Spectators, the method_8608 side, non-class_3222 players and any hand other than
		// field_5808 each return before any tag or item change.
		UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
			if (!isStaff(entity)) {
				return class_1269.field_5811;
			}

			if (player.method_7325()) {
				return class_1269.field_5814;
			}

			if (level.method_8608()) {
				return class_1269.field_5812;
			}

			if (!(player instanceof class_3222 serverPlayer) || hand != class_1268.field_5808) {
				return class_1269.field_52422;
			}

			// joinedNow takes method_5780's result. When it is true, the joined message is sent
			// even if a card was also issued in the same use.
			boolean joinedNow = serverPlayer.method_5780(MEMBER_TAG);
			boolean issuedCard = false;
			if (!hasCard(serverPlayer)) {
				class_1799 card = new class_1799(BackroomsItems.MEG_ACCESS_CARD);
				// If method_7394 reports failure, the card goes to method_7328 instead. issuedCard
				// is set on either path.
				if (!serverPlayer.method_31548().method_7394(card)) {
					serverPlayer.method_7328(card, false);
				}
				issuedCard = true;
			}

			if (joinedNow) {
				serverPlayer.method_7353(class_2561.method_43471("message.backrooms.meg_joined"), false);
			} else if (issuedCard) {
				serverPlayer.method_7353(class_2561.method_43471("message.backrooms.meg_card_reissued"), false);
			} else {
				serverPlayer.method_7353(class_2561.method_43471("message.backrooms.meg_member_active"), false);
			}

			return class_1269.field_52422;
		});
	}

	/** Scoreboard tags are part of save data, making the staff role persistent and easy to grant. */
	public static boolean isStaff(class_1297 entity) {
		return entity.method_5752().contains(STAFF_TAG);
	}

	public static boolean hasAccess(class_1657 player) {
		// && binds tighter than ||, so this reads as bypass, or else member tag and card together.
		return player.method_68878() || player.method_5752().contains(MEMBER_TAG) && hasCard(player);
	}

	public static boolean hasCard(class_1657 player) {
		// Scans every slot up to method_5439 and returns on the first stack that holds the card
		// item, so any number of cards counts as one.
		for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
			if (player.method_31548().method_5438(slot).method_31574(BackroomsItems.MEG_ACCESS_CARD)) {
				return true;
			}
		}
		return false;
	}
}
