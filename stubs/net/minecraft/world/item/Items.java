// Stand-in for Minecraft's Items: the few vanilla items that the examples and tests use.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public final class Items {
    public static final Item DIAMOND_SWORD = register("diamond_sword", 1);
    public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", 1);
    public static final Item AMETHYST_SHARD = register("amethyst_shard", 64);
    public static final Item FLINT = register("flint", 64);

    private static Item register(String name, int maxStackSize) {
        ResourceKey<Item> key = ResourceKey.create(Registries.ITEM, Identifier.withDefaultNamespace(name));
        // Only the stack size is set, while Minecraft's sword and chestplate also carry durability
        // and tool or armor components.
        return Registry.register(BuiltInRegistries.ITEM, key, new Item(new Item.Properties().setId(key).stacksTo(maxStackSize)));
    }
}
