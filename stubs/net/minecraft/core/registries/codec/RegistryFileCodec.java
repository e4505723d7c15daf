// Stand-in for Minecraft's RegistryFileCodec: an entry by id from the registries that the
// RegistryOps carry, or, where allowed, a value written in place.
package net.minecraft.core.registries.codec;

import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.RegistryOps;
import net.minecraft.resources.ResourceKey;

public final class RegistryFileCodec {
    public static <E> Codec<Holder<E>> create(ResourceKey<? extends Registry<E>> registry, Codec<E> codec, boolean allowInline) {
        return Codec.of((DynamicOps<?> ops, JsonElement in) -> {
            if (!(in instanceof JsonPrimitive)) {
                return allowInline ? codec.read(ops, in).map(Holder::direct)
                        : DataResult.error(() -> "Inline definitions not allowed here");
            }
            // Without registry ops a reference fails here, where Minecraft decodes the value
            // inline instead.
            if (!(ops instanceof RegistryOps registryOps)) return DataResult.error(() -> "Can't find registry " + registry);
            return Identifier.CODEC.read(ops, in).flatMap(id -> registryOps.lookupProvider().lookup(registry)
                    .flatMap(lookup -> lookup.get(ResourceKey.create(registry, id)))
                    .<DataResult<Holder<E>>>map(DataResult::success)
                    .orElseGet(() -> DataResult.error(() -> "Failed to get element " + id)));
        }, (ops, holder) -> holder.unwrapKey().isPresent()
                ? Identifier.CODEC.write(ops, holder.unwrapKey().get().identifier()) : codec.write(ops, holder.value()));
    }
}
