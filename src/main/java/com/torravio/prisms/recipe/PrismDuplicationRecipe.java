/*
 * A custom crafting recipe that matches only a full 3x3 grid. The eight outer cells must all pass
 * the material ingredient, and the centre must hold a prism item bound to a treasure definition.
 * The result copies the centre stack, components included, with its count set to the configured
 * count. The map codec reads material and an optional count limited to 1..64, defaulting to 2. The
 * stream codec carries both fields for network sync, and SERIALIZER pairs the two codecs.
 */
package com.torravio.prisms.recipe;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/**
 * Copies a treasure prism: a 3x3 crafting grid with the material around the
 * prism in the center yields {@code count} (default two) items of that prism.
 */
public class PrismDuplicationRecipe extends CustomRecipe {

    public static final MapCodec<PrismDuplicationRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    Ingredient.CODEC.fieldOf("material").forGetter(recipe -> recipe.material),
                    Codec.intRange(1, 64).optionalFieldOf("count", 2).forGetter(recipe -> recipe.count)
            ).apply(instance, PrismDuplicationRecipe::new)
    );
    /**
     * This codec writes count as a plain var-int with no 1..64 check, so it round-trips whatever
     * value the recipe holds.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PrismDuplicationRecipe> STREAM_CODEC = StreamCodec.composite(
            Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.material,
            ByteBufCodecs.VAR_INT, recipe -> recipe.count,
            PrismDuplicationRecipe::new
    );
    public static final RecipeSerializer<PrismDuplicationRecipe> SERIALIZER = new RecipeSerializer<>(
            MAP_CODEC, STREAM_CODEC
    );

    final Ingredient material;
    final int count;

    public PrismDuplicationRecipe(Ingredient material, int count) {
        this.material = material;
        this.count = count;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        // Any grid whose width or height isn't 3 is rejected before cells are read, which keeps
        // getItem(x, y) below within bounds.
        if (input.width() != 3 || input.height() != 3) {
            return false;
        }
        for (int y = 0; y < 3; y++) {
            for (int x = 0; x < 3; x++) {
                ItemStack stack = input.getItem(x, y);
                // Cell (1,1) is the centre and must hold the prism. Every other cell must be a
                // non-empty stack that the material accepts.
                if (x == 1 && y == 1) {
                    if (!isTreasurePrism(stack)) {
                        return false;
                    }
                } else if (stack.isEmpty() || !material.test(stack)) {
                    return false;
                }
            }
        }
        return true;
    }

    private static boolean isTreasurePrism(ItemStack stack) {
        // The item type is checked first, so other items carrying a prism component can't stand in
        // the centre.
        if (!stack.is(PrismRegistries.PRISM_ITEM)) {
            return false;
        }
        Holder<PrismDefinition> prism = stack.get(PrismRegistries.component());
        // A prism item with no component, or one bound to a non-treasure definition, fails the
        // match.
        return prism != null && prism.value().treasure();
    }

    @Override
    public ItemStack assemble(CraftingInput input) {
        // This relies on matches having passed. copyWithCount keeps the centre's components, so
        // every copy stays bound to the same definition. For example, with count 2, one treasure
        // prism and eight materials yield two prisms, whatever the centre's own count was.
        return input.getItem(1, 1).copyWithCount(this.count);
    }

    @Override
    public RecipeSerializer<PrismDuplicationRecipe> getSerializer() {
        return PrismRegistries.PRISM_DUPLICATION;
    }
}
