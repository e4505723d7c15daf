// Stand-in for Minecraft's ByteBufCodecs: values pass through the buffer as they are.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.resources.ResourceKey;

public final class ByteBufCodecs {
    public static final StreamCodec<RegistryFriendlyByteBuf, Integer> VAR_INT = plain();

    @SuppressWarnings("unchecked")
    public static <B, V> StreamCodec<B, V> plain() {
        return new StreamCodec<>() {
            @Override
            public V decode(B buffer) {
                return (V) ((RegistryFriendlyByteBuf) buffer).removeFirst();
            }

            @Override
            public void encode(B buffer, V value) {
                ((RegistryFriendlyByteBuf) buffer).addLast(value);
            }
        };
    }

    public static <T> StreamCodec<RegistryFriendlyByteBuf, Holder<T>> holder(
            ResourceKey<? extends Registry<T>> registry, StreamCodec<? super RegistryFriendlyByteBuf, T> direct) {
        // The registry and codec are ignored; the holder itself is queued rather than its id or
        // value.
        return plain();
    }

    public static <T> StreamCodec<RegistryFriendlyByteBuf, T> fromCodecWithRegistries(Codec<T> codec) {
        return plain();
    }
}
