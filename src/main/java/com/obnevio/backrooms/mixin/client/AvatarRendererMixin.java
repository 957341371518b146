/*
 * Hooks two methods of class_1007 for any state whose field_55309 matches HAZMAT_SUIT: one swaps
 * in the hazmat texture, the other forces six boolean flags on. The texture hook runs at the start
 * of method_4216, and the flag hook runs after method_62604 has filled in the state.
 */
package com.obnevio.backrooms.mixin.client;

import com.obnevio.backrooms.BackroomsItems;
import com.obnevio.backrooms.BackroomsMod;

import net.minecraft.class_10055;
import net.minecraft.class_1007;
import net.minecraft.class_11890;
import net.minecraft.class_2960;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1007.class)
public abstract class AvatarRendererMixin {
    /**
     * Built once when the mixin class loads and returned for every matching state.
     */
    private static final class_2960 HAZMAT_TEXTURE =
            BackroomsMod.id("textures/entity/player/hazmat_suit.png");

    @Inject(method = "method_4216(Lnet/minecraft/class_10055;)Lnet/minecraft/class_2960;",
            at = @At("HEAD"),
            cancellable = true)
    private void backrooms$useHazmatSkin(class_10055 state,
                                         CallbackInfoReturnable<class_2960> callback) {
        if (state.field_55309.method_31574(BackroomsItems.HAZMAT_SUIT)) {
            // Setting a return value on the cancellable callback skips the rest of method_4216;
            // when the check fails, the original method runs unchanged.
            callback.setReturnValue(HAZMAT_TEXTURE);
        }
    }

    @Inject(method = "method_62604(Lnet/minecraft/class_11890;Lnet/minecraft/class_10055;F)V",
            at = @At("TAIL"))
    private void backrooms$showHazmatOuterLayer(class_11890 avatar,
                                                class_10055 state,
                                                float partialTick,
                                                CallbackInfo callback) {
        if (state.field_55309.method_31574(BackroomsItems.HAZMAT_SUIT)) {
            // These run at TAIL so they overwrite whatever method_62604 assigned; states without
            // the suit keep their original flags.
            state.field_53543 = true;
            state.field_53544 = true;
            state.field_53545 = true;
            state.field_53546 = true;
            state.field_53530 = true;
            state.field_53531 = true;
        }
    }
}
