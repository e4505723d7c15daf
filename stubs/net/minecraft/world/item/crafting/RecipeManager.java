// Stand-in for Minecraft's RecipeManager: reads data/<ns>/recipe/*.json through the codec of the
// serializer that "type" names, and finds the recipe that matches an input, as the smithing table
// and the crafting grid ask it to.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.level.Level;

public final class RecipeManager {
    private final List<Recipe<?>> recipes = new ArrayList<>();

    public static RecipeManager load(ResourceManager resources) {
        RecipeManager manager = new RecipeManager();
        resources.listResources("recipe", id -> id.getPath().endsWith(".json")).forEach((id, path) -> {
            JsonObject json = ResourceManager.readJson(path).getAsJsonObject();
            RecipeSerializer<?> serializer = BuiltInRegistries.RECIPE_SERIALIZER.getValue(Identifier.parse(json.get("type").getAsString()));
            manager.recipes.add(serializer.codec().codec().parse(JsonOps.INSTANCE, json).getOrThrow());
        });
        return manager;
    }

    @SuppressWarnings("unchecked")
    public <I> Optional<Recipe<I>> getRecipeFor(RecipeType<? extends Recipe<I>> type, I input, Level level) {
        return recipes.stream().filter(recipe -> recipe.getType() == type).map(recipe -> (Recipe<I>) recipe)
                .filter(recipe -> recipe.matches(input, level)).findFirst();
    }
}
