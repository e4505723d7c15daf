// Stand-in for Minecraft's RegistryDataLoader: fills each registry given to Fabric's
// DynamicRegistries from data/<ns>/<registry path>/*.json through its codec. A file that fails
// to decode is reported with its name and the codec's message, and left out.
package net.minecraft.resources;

import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;

import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.server.packs.resources.ResourceManager;

public final class RegistryDataLoader {
    public static HolderLookup.Provider load(ResourceManager resources) {
        List<Registry<?>> registries = new ArrayList<>();
        HolderLookup.Provider lookup = HolderLookup.Provider.create(registries);
        for (DynamicRegistries.Entry<?> entry : DynamicRegistries.getDynamicRegistries()) {
            registries.add(load(resources, lookup, entry));
        }
        return lookup;
    }

    private static <T> Registry<T> load(ResourceManager resources, HolderLookup.Provider lookup, DynamicRegistries.Entry<T> entry) {
        Registry<T> registry = new Registry<>(entry.key());
        Identifier key = entry.key().identifier();
        String directory = key.getNamespace().equals("minecraft") ? key.getPath() : key.getNamespace() + "/" + key.getPath();
        resources.listResources(directory, id -> id.getPath().endsWith(".json")).forEach((file, path) -> {
            Identifier id = Identifier.fromNamespaceAndPath(file.getNamespace(),
                    file.getPath().substring(directory.length() + 1, file.getPath().length() - ".json".length()));
            try {
                DataResult<T> result = entry.dataCodec().parse(RegistryOps.create(JsonOps.INSTANCE, lookup), ResourceManager.readJson(path));
                result.result().ifPresentOrElse(value -> Registry.register(registry, id, value),
                        () -> System.err.println("Couldn't load " + key + " entry " + id + " from " + path + ": "
                                + result.error().get().message()));
            } catch (UncheckedIOException e) {
                // An unreadable file stops the load; only malformed ones are reported and left out
                throw e;
            } catch (RuntimeException e) {
                System.err.println("Couldn't parse " + path + ": " + e.getMessage());
            }
        });
        return registry;
    }
}
