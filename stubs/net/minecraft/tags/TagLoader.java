// Stand-in for Minecraft's TagLoader: binds the item tags of data/<ns>/tags/item/*.json, each a
// list of item ids under "values".
package net.minecraft.tags;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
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
            try (Reader in = Files.newBufferedReader(path)) {
                for (JsonElement value : JsonParser.parseReader(in).getAsJsonObject().getAsJsonArray("values")) {
                    items.add(BuiltInRegistries.ITEM.getValue(Identifier.parse(value.getAsString())));
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
            String name = file.getPath().substring("tags/item/".length(), file.getPath().length() - ".json".length());
            BuiltInRegistries.ITEM.bindTag(TagKey.create(Registries.ITEM, Identifier.fromNamespaceAndPath(file.getNamespace(), name)), items);
        });
    }
}
