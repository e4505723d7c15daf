// Stand-in for Minecraft's HolderLookup: the loaded registries, looked up by key.
package net.minecraft.core;

import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.ResourceKey;

public interface HolderLookup<T> {
    Stream<Holder.Reference<T>> listElements();

    interface RegistryLookup<T> extends HolderLookup<T> {
        Optional<Holder.Reference<T>> get(ResourceKey<T> key);
    }

    interface Provider {
        <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key);

        @SuppressWarnings("unchecked")
        static Provider create(List<Registry<?>> registries) {
            return new Provider() {
                @Override
                public <T> Optional<? extends RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
                    return registries.stream().filter(r -> r.key().equals(key)).findFirst().map(r -> (Registry<T>) r);
                }
            };
        }
    }
}
