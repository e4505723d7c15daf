// Stand-in for Minecraft's TagLoader: binds the item tags of data/<ns>/tags/item/*.json, each a
// list of item ids under "values".
package net.minecraft.tags;

import com.google.gson.JsonElement;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.Item;

public final class TagLoader {
    public static void loadItemTags(ResourceManager resources) {
        resources.listResources("tags/item", id -> id.getPath().endsWith(".json")).forEach((file, path) -> {
            Set<Item> items = new HashSet<>();
            for (JsonElement value : ResourceManager.readJson(path).getAsJsonObject().getAsJsonArray("values")) {
                // Values are read only as plain item ids, while Minecraft also accepts #tag
                // references and objects with id and required fields.
                items.add(BuiltInRegistries.ITEM.getValue(Identifier.parse(value.getAsString())));
            }
            String name = file.getPath().substring("tags/item/".length(), file.getPath().length() - ".json".length());
            BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(file.getNamespace(), name)), items);
        });
    }
}
