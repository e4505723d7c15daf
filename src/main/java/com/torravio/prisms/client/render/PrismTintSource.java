/*
 * Gives the client's item tint for stacks that carry a prism component. It reads the prism holder
 * from the stack and asks its definition for a colour at the current millisecond, so the tint is
 * worked out again on each call. The unit codec lets data refer to this tint type without any
 * parameters.
 */
package com.torravio.prisms.client.render;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;
import com.mojang.serialization.MapCodec;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.core.Holder;
import net.minecraft.util.Util;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * Item tint source that tints a prism item with its prism's current colour.
 */
public record PrismTintSource() implements ItemTintSource {
    public static final PrismTintSource INSTANCE = new PrismTintSource();
    /**
     * A unit codec has no fields, so the type encodes as an empty map and always decodes to
     * INSTANCE.
     */
    public static final MapCodec<PrismTintSource> CODEC = MapCodec.unit(INSTANCE);

    @Override
    public int calculate(ItemStack stack, @Nullable ClientLevel level, @Nullable LivingEntity owner) {
        Holder<PrismDefinition> prism = stack.get(PrismRegistries.component());
        if (prism == null) {
            return 0xFFFFFFFF; // no prism - render the texture untinted
        }
        // The tint is ARGB and the alpha is forced to opaque. For example, itemColor returning
        // 0x3366CC gives 0xFF3366CC.
        return 0xFF000000 | prism.value().itemColor(Util.getMillis());
    }

    @Override
    public MapCodec<PrismTintSource> type() {
        return CODEC;
    }
}
