/*
 * Defines the mob that staff tags are put on. It has no interaction logic of its own:
 * MegMembership checks the tag on any entity, not on this type.
 */
package com.obnevio.backrooms;

import net.minecraft.class_1299;
import net.minecraft.class_1314;
import net.minecraft.class_1937;
import net.minecraft.class_5132;
import net.minecraft.class_5134;

/** Stationary, persistent mob; staff-tagged instances enroll players as MEG members. */
public final class MegStaffEntity extends class_1314 {
	public MegStaffEntity(class_1299<? extends class_1314> type, class_1937 level) {
		super(type, level);
		this.method_5971();
	}

	public static class_5132.class_5133 createAttributes() {
		return class_1314.method_26828()
			.method_26868(class_5134.field_23716, 20.0D)
			.method_26868(class_5134.field_23719, 0.0D)
			.method_26868(class_5134.field_23717, 16.0D);
	}
}
