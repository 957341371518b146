/*
 * Defines a light block with one state property, LIT, whose default state is lit.
 */
package com.obnevio.backrooms;

import net.minecraft.class_2248;
import net.minecraft.class_2680;
import net.minecraft.class_2689;
import net.minecraft.class_2741;
import net.minecraft.class_2746;
import net.minecraft.class_4970;

/** Ceiling light panel; LIT is switched off and back on by blackouts. */
public final class FluorescentLightBlock extends class_2248 {
	public static final class_2746 LIT = class_2741.field_12548;

	public FluorescentLightBlock(class_4970.class_2251 properties) {
		super(properties);
		// The base constructor has already run method_9515, so LIT exists in the state before it
		// is set here.
		this.method_9590(this.method_9564().method_11657(LIT, true));
	}

	@Override
	protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) {
		builder.method_11667(LIT);
	}
}
