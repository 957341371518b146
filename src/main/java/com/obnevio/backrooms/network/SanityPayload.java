/*
 * Carries a sanity value and a blackout flag under the sanity identifier, with a codec that writes
 * and reads both fields.
 */
package com.obnevio.backrooms.network;

import com.obnevio.backrooms.BackroomsMod;

import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;

public record SanityPayload(int sanity, boolean blackout) implements class_8710 {
    public static final class_8710.class_9154<SanityPayload> ID = new class_8710.class_9154<>(BackroomsMod.id("sanity"));
    public static final class_9139<class_9129, SanityPayload> CODEC = class_9139.method_56437(
            (class_9129 buffer, SanityPayload value) -> {
                buffer.method_10804(value.sanity());
                buffer.method_52964(value.blackout());
            },
            (class_9129 buffer) -> new SanityPayload(buffer.method_10816(), buffer.readBoolean())
    );

    @Override
    public class_8710.class_9154<? extends class_8710> method_56479() {
        return ID;
    }
}
