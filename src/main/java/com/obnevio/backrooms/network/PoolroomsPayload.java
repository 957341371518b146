/*
 * Declares a network payload with no fields under the poolrooms_fade identifier, built the same
 * way as NoclipPayload, so receiving it is the entire signal.
 */
package com.obnevio.backrooms.network;

import com.obnevio.backrooms.BackroomsMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record PoolroomsPayload() implements class_8710 {
    /**
     * One shared value is enough, because every instance of this fieldless record is equal.
     */
    public static final PoolroomsPayload INSTANCE = new PoolroomsPayload();
    public static final class_8710.class_9154<PoolroomsPayload> ID = new class_8710.class_9154<>(BackroomsMod.id("poolrooms_fade"));
    public static final class_9139<class_9129, PoolroomsPayload> CODEC =
            class_9139.method_56431(INSTANCE);

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
