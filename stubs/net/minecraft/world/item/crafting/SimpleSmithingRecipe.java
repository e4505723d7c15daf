// Stand-in for Minecraft's SimpleSmithingRecipe.
package net.minecraft.world.item.crafting;

public abstract class SimpleSmithingRecipe implements Recipe<SmithingRecipeInput> {
    protected final Recipe.CommonInfo commonInfo;

    public SimpleSmithingRecipe(Recipe.CommonInfo commonInfo) {
        this.commonInfo = commonInfo;
    }

    protected abstract PlacementInfo createPlacementInfo();

    @Override
    public RecipeType<Recipe<SmithingRecipeInput>> getType() {
        return RecipeType.SMITHING;
    }
}
