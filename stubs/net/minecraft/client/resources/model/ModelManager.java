// Stand-in for Minecraft's ModelManager: on reload, bakes an item model from each
// assets/<ns>/items/<path>.json ({"model": {"model": ..., "tints": [...]}}).
package net.minecraft.client.resources.model;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.client.renderer.item.BlockModelWrapper;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;

public class ModelManager {
    private static final ItemModel MISSING = new BlockModelWrapper(Identifier.withDefaultNamespace("builtin/missing"), List.of());
    private Map<Identifier, ItemModel> bakedItemStackModels = Map.of();

    public void reload(ResourceManager manager) {
        Map<Identifier, ItemModel> models = new HashMap<>();
        manager.listResources("items", id -> id.getPath().endsWith(".json")).forEach((file, path) -> {
            // Only the model id and tints are read, so every item becomes a plain model, unlike
            // Minecraft, which decodes the whole item definition, its type included.
            JsonObject model = ResourceManager.readJson(path).getAsJsonObject().getAsJsonObject("model");
            List<ItemTintSource> tints = model.has("tints") ? ItemTintSources.CODEC.listOf()
                    .parse(JsonOps.INSTANCE, (JsonElement) model.get("tints")).getOrThrow() : List.of();
            String name = file.getPath().substring("items/".length(), file.getPath().length() - ".json".length());
            models.put(Identifier.fromNamespaceAndPath(file.getNamespace(), name),
                    new BlockModelWrapper(Identifier.parse(model.get("model").getAsString()), tints));
        });
        bakedItemStackModels = models;
    }

    public ItemModel getItemModel(Identifier id) {
        return bakedItemStackModels.getOrDefault(id, MISSING);
    }
}
