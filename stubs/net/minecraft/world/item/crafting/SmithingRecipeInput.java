// Stand-in for Minecraft's SmithingRecipeInput.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/**
 * Lacks Minecraft's indexed getItem and size.
 */
public record SmithingRecipeInput(ItemStack template, ItemStack base, ItemStack addition) {
}
