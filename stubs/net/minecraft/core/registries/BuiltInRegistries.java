// Stand-in for Minecraft's BuiltInRegistries: map-backed registries.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class BuiltInRegistries {
    /**
     * Here an unknown item id gives null, not air as in Minecraft's defaulted item registry.
     */
    public static final Registry<Item> ITEM = new Registry<>(Registries.ITEM);
    public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = new Registry<>(Registries.DATA_COMPONENT_TYPE);
    public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = new Registry<>(Registries.RECIPE_SERIALIZER);
    public static final Registry<CreativeModeTab> CREATIVE_MODE_TAB = new Registry<>(Registries.CREATIVE_MODE_TAB);
}
