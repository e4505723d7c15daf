/*
 * A smithing recipe that binds a prism to gear. The template slot must hold a stack carrying a
 * prism component that also passes the template ingredient, the base must pass the base
 * ingredient, and the addition slot must be empty. assemble copies one base item and sets the
 * template's prism on it. It returns empty when the gear already carries an equal definition. The
 * codecs carry the common info and both ingredients, and the addition is absent throughout,
 * placement info included.
 */
package com.torravio.prisms.recipe;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Objects;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.PlacementInfo;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleSmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Applies a prism to a gear piece at the smithing table: a prism-carrying
 * template serves as the source, the result is the input gear carrying that
 * prism. Applying the same prism the gear already carries yields nothing.
 */
public class PrismSmithingRecipe extends SimpleSmithingRecipe {

    /**
     * Template and base are both required fields. There is no addition field, which matches the
     * addition slot that must stay empty.
     */
    public static final MapCodec<PrismSmithingRecipe> MAP_CODEC = RecordCodecBuilder.mapCodec(instance -> instance
            .group(
                    Recipe.CommonInfo.MAP_CODEC.forGetter(recipe -> recipe.commonInfo),
                    Ingredient.CODEC.fieldOf("template").forGetter(recipe -> recipe.template),
                    Ingredient.CODEC.fieldOf("base").forGetter(recipe -> recipe.base)
            ).apply(instance, PrismSmithingRecipe::new)
    );
    /**
     * Field order follows the constructor: common info, then template, then base.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, PrismSmithingRecipe> STREAM_CODEC = StreamCodec.composite(
            Recipe.CommonInfo.STREAM_CODEC, recipe -> recipe.commonInfo,
            Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.template,
            Ingredient.CONTENTS_STREAM_CODEC, recipe -> recipe.base,
            PrismSmithingRecipe::new
    );
    public static final RecipeSerializer<PrismSmithingRecipe> SERIALIZER = new RecipeSerializer<>(
            MAP_CODEC, STREAM_CODEC
    );

    final Ingredient template;
    final Ingredient base;

    public PrismSmithingRecipe(Recipe.CommonInfo commonInfo, Ingredient template, Ingredient base) {
        super(commonInfo);
        this.template = template;
        this.base = base;
    }

    @Override
    public boolean matches(SmithingRecipeInput input, Level level) {
        // The component check is separate from the template ingredient, so a stack that passes the
        // ingredient but carries no prism doesn't match. Any item in the addition slot blocks the
        // match.
        return input.template().has(PrismRegistries.component())
                && this.template.test(input.template())
                && this.base.test(input.base())
                && input.addition().isEmpty();
    }

    @Override
    public ItemStack assemble(SmithingRecipeInput input) {
        // The prism comes from the template stack, and the gear comes from the base.
        Holder<PrismDefinition> prism = input.template().get(PrismRegistries.component());
        ItemStack gear = input.base();
        // No source prism or no gear: nothing to craft.
        if (prism == null || gear.isEmpty()) {
            return ItemStack.EMPTY;
        }
        Holder<PrismDefinition> current = gear.get(PrismRegistries.component());
        // Definitions are compared with equals rather than holder identity. An equal definition
        // reached through another holder therefore still yields nothing, while gear carrying a
        // different prism gets it replaced.
        if (current != null && Objects.equals(current.value(), prism.value())) {
            return ItemStack.EMPTY;
        }
        // Only one item is made; for example, a base stack of 3 gives 1 result. The copy keeps the
        // gear's other components and changes only the prism component.
        ItemStack result = gear.copyWithCount(1);
        result.set(PrismRegistries.component(), prism);
        return result;
    }

    /**
     * These accessors follow the slots: template and base are always present, and the addition is
     * always empty.
     */
    public Optional<Ingredient> templateIngredient() {
        return Optional.of(this.template);
    }

    public Ingredient baseIngredient() {
        return this.base;
    }

    public Optional<Ingredient> additionIngredient() {
        return Optional.empty();
    }

    @Override
    public RecipeSerializer<PrismSmithingRecipe> getSerializer() {
        return PrismRegistries.SMITHING_PRISM;
    }

    @Override
    protected PlacementInfo createPlacementInfo() {
        // The three entries are in slot order: template, base, addition. The empty third entry
        // means nothing is placed in the addition slot.
        return PlacementInfo.createFromOptionals(List.of(
                Optional.of(this.template),
                Optional.of(this.base),
                Optional.empty()
        ));
    }
}
