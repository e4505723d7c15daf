// Stand-in for Minecraft's RecipeType.
package net.minecraft.world.item.crafting;

/**
 * A record here, while Minecraft's recipe types are registry entries.
 */
public record RecipeType<T extends Recipe<?>>(String name) {
    public static final RecipeType<Recipe<CraftingInput>> CRAFTING = new RecipeType<>("crafting");
    public static final RecipeType<Recipe<SmithingRecipeInput>> SMITHING = new RecipeType<>("smithing");
}
