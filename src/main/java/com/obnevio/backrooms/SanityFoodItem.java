/*
 * Food-style item that, once its use completes, restores a fixed amount of sanity to a server
 * player and then runs an optional extra effect on that player.
 */
package com.obnevio.backrooms;

import java.util.function.Consumer;

import net.minecraft.class_1309;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_3222;

public class SanityFoodItem extends class_1792 {
    private final int sanityRestored;
    private final Consumer<class_3222> extraEffect;

    /**
     * Uses an extra effect that does nothing.
     */
    public SanityFoodItem(class_1792.class_1793 settings, int sanityRestored) {
        this(settings, sanityRestored, player -> {
        });
    }

    public SanityFoodItem(
        class_1792.class_1793 settings,
        int sanityRestored,
        Consumer<class_3222> extraEffect
    ) {
        super(settings);
        this.sanityRestored = sanityRestored;
        this.extraEffect = extraEffect;
    }

    @Override
    public class_1799 method_7861(class_1799 stack, class_1937 world, class_1309 entity) {
        // The base completion runs first and its returned stack is kept. Other entities get only
        // that base behaviour, and restore sends the new value to the client at once.
        class_1799 result = super.method_7861(stack, world, entity);
        if (entity instanceof class_3222 player) {
            SanityManager.restore(player, sanityRestored);
            extraEffect.accept(player);
        }
        return result;
    }
}
