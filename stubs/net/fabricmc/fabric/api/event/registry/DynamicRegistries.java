// Stand-in for Fabric API's DynamicRegistries: keeps the registries that a datapack fills.
package net.fabricmc.fabric.api.event.registry;

import com.mojang.serialization.Codec;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;

public final class DynamicRegistries {
    private static final List<Entry<?>> ENTRIES = new ArrayList<>();

    public static <T> void registerSynced(ResourceKey<? extends Registry<T>> key, Codec<T> dataCodec, Codec<T> networkCodec) {
        ENTRIES.add(new Entry<>(key, dataCodec, networkCodec));
    }

    public static List<Entry<?>> getDynamicRegistries() {
        return List.copyOf(ENTRIES);
    }

    public record Entry<T>(ResourceKey<? extends Registry<T>> key, Codec<T> dataCodec, Codec<T> networkCodec) {
    }
}
