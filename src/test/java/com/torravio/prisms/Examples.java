/*
 * Shared fixtures for the tests: registries loaded from the example datapack, a recipe manager
 * built from classpath data, lookup of example prisms by name, and raw JSON decoding through the
 * definition codec. Both static fields are built once when the class loads, so every test gets the
 * same holder instances, which is what the assertSame checks elsewhere rely on.
 */
package com.torravio.prisms;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;
import com.google.gson.JsonParser;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.tags.TagLoader;
import net.minecraft.world.item.crafting.RecipeManager;

/** The example datapack, loaded as the game loads a world's datapacks. */
public final class Examples {
    /**
     * Reads the examples directory relative to the working directory, as server data.
     */
    public static final HolderLookup.Provider REGISTRIES =
            RegistryDataLoader.load(new ResourceManager(List.of(Path.of("examples")), PackType.SERVER_DATA));

    /** The mod's data (recipes, tags) with the stand-in game's vanilla tags. */
    public static final RecipeManager RECIPES = loadServerData();

    private static RecipeManager loadServerData() {
        ResourceManager data = ResourceManager.classpath(PackType.SERVER_DATA);
        // Item tags are loaded from the same resource manager before the recipes are.
        TagLoader.loadItemTags(data);
        return RecipeManager.load(data);
    }

    /**
     * Throws if the prism registry is absent or no entry exists under example:<name>.
     */
    public static Holder.Reference<PrismDefinition> prism(String name) {
        return REGISTRIES.lookup(PrismRegistries.PRISM).orElseThrow()
                .get(ResourceKey.create(PrismRegistries.PRISM, Identifier.fromNamespaceAndPath("example", name))).orElseThrow();
    }

    /**
     * Returns the DataResult rather than the value, so tests can check error messages; valid input
     * is unwrapped with getOrThrow.
     */
    public static DataResult<PrismDefinition> decode(String json) {
        return PrismDefinition.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json));
    }
}
