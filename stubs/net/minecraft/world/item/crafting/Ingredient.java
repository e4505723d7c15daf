// Stand-in for Minecraft's Ingredient: an item id, or "#" and an item tag.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

import java.util.function.Predicate;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

public final class Ingredient implements Predicate<ItemStack> {
    /**
     * Reads only a single string, while Minecraft's codec also reads a list of item ids.
     */
    public static final Codec<Ingredient> CODEC = Codec.STRING.comapFlatMap(Ingredient::read, i -> i.text);
    public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = ByteBufCodecs.plain();

    private final String text;
    private final Predicate<ItemStack> test;

    private Ingredient(String text, Predicate<ItemStack> test) {
        this.text = text;
        this.test = test;
    }

    private static DataResult<Ingredient> read(String text) {
        if (text.startsWith("#")) {
            return Identifier.read(text.substring(1)).map(id -> new Ingredient(text,
                    stack -> stack.is(TagKey.create(Registries.ITEM, id))));
        }
        return Identifier.read(text).flatMap(id -> {
            Item item = BuiltInRegistries.ITEM.getValue(id);
            return item == null ? DataResult.error(() -> "Unknown item: " + id)
                    : DataResult.success(new Ingredient(text, stack -> stack.is(item)));
        });
    }

    @Override
    public boolean test(ItemStack stack) {
        return test.test(stack);
    }
}
