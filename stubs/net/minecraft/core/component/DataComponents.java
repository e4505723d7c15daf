// Stand-in for Minecraft's DataComponents: the vanilla components that the render path reads.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.Identifier;

public final class DataComponents {
    public static final DataComponentType<Identifier> ITEM_MODEL = register("item_model", Identifier.CODEC);
    public static final DataComponentType<Boolean> ENCHANTMENT_GLINT_OVERRIDE = register("enchantment_glint_override", Codec.BOOL);

    private static <T> DataComponentType<T> register(String name, Codec<T> codec) {
        // The network codec here passes values through as they are, not the component's real
        // encoding.
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, Identifier.withDefaultNamespace(name),
                DataComponentType.<T>builder().persistent(codec).networkSynchronized(ByteBufCodecs.plain()).build());
    }
}
