// Stand-in for Minecraft's CustomRecipe: a crafting recipe with its own matching.
package net.minecraft.world.item.crafting;

public abstract class CustomRecipe implements Recipe<CraftingInput> {
    @Override
    public RecipeType<Recipe<CraftingInput>> getType() {
        return RecipeType.CRAFTING;
    }
}
