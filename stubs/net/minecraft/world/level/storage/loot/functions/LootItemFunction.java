// Stand-in for Minecraft's LootItemFunction: changes a dropped stack.
package net.minecraft.world.level.storage.loot.functions;

import java.util.function.UnaryOperator;

import net.minecraft.world.item.ItemStack;

public interface LootItemFunction extends UnaryOperator<ItemStack> {
    interface Builder {
        LootItemFunction build();
    }
}
