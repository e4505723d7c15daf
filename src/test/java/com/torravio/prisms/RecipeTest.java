/*
 * Checks, through the recipe manager in Examples.RECIPES, that smithing a prism item onto gear
 * puts its prism on the gear and that crafting material around a prism yields copies of it. smith
 * and craft build an input, ask the manager for the first matching recipe and assemble it, giving
 * ItemStack.EMPTY when none matches, so each test asserts only on the stack that comes out.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.registry.PrismRegistries;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;

import org.junit.jupiter.api.Test;

class RecipeTest {
    private static ItemStack smith(ItemStack template, ItemStack base, ItemStack addition) {
        SmithingRecipeInput input = new SmithingRecipeInput(template, base, addition);
        return Examples.RECIPES.getRecipeFor(RecipeType.SMITHING, input, null).map(r -> r.assemble(input)).orElse(ItemStack.EMPTY);
    }

    private static ItemStack craft(int size, ItemStack centre, ItemStack material) {
        // Every cell starts as the material, and then one cell is swapped for the centre stack:
        // index 4 of 9 is the true middle of a 3×3 grid, but in a 2×2 grid index 2 is the
        // bottom-left cell.
        List<ItemStack> grid = new ArrayList<>(Collections.nCopies(size * size, material));
        grid.set(size * size / 2, centre);
        CraftingInput input = CraftingInput.of(size, size, grid);
        return Examples.RECIPES.getRecipeFor(RecipeType.CRAFTING, input, null).map(r -> r.assemble(input)).orElse(ItemStack.EMPTY);
    }

    @Test
    void smithingPutsTheTemplatesPrismOnGear() {
        ItemStack gear = new ItemStack(Items.DIAMOND_SWORD, 2);
        gear.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        // The base is a stack of two swords that carries a glint override, so the test can check
        // both the result's count and which components survive.
        ItemStack result = smith(PrismItem.create(Examples.prism("aurora")), gear, ItemStack.EMPTY);

        assertSame(Examples.prism("aurora"), result.get(PrismRegistries.component()));
        assertTrue(result.is(Items.DIAMOND_SWORD));
        // Only one sword comes out, even though the base held two.
        assertEquals(1, result.getCount());
        assertEquals(Boolean.TRUE, result.get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE));
        // Applying the same prism a second time matches no recipe, so this gives EMPTY; applying a
        // different prism still gives a sword.
        assertTrue(smith(PrismItem.create(Examples.prism("aurora")), result, ItemStack.EMPTY).isEmpty());
        assertTrue(smith(PrismItem.create(Examples.prism("ember")), result, ItemStack.EMPTY).is(Items.DIAMOND_SWORD));
    }

    @Test
    void smithingNeedsAPrismTemplateGearAndNoAddition() {
        ItemStack gear = new ItemStack(Items.DIAMOND_CHESTPLATE);
        assertTrue(smith(PrismItem.create(Examples.prism("aurora")), gear, new ItemStack(Items.FLINT)).isEmpty());
        // A prism item stack with no prism component set is not a valid template.
        assertTrue(smith(new ItemStack(PrismRegistries.PRISM_ITEM), gear, ItemStack.EMPTY).isEmpty());
        assertTrue(smith(PrismItem.create(Examples.prism("aurora")), new ItemStack(Items.FLINT), ItemStack.EMPTY).isEmpty());
    }

    @Test
    void materialAroundATreasurePrismCopiesIt() {
        ItemStack result = craft(3, PrismItem.create(Examples.prism("aurora")), new ItemStack(Items.AMETHYST_SHARD));
        assertEquals(2, result.getCount());
        assertSame(Examples.prism("aurora"), result.get(PrismRegistries.component()));

        ItemStack shard = new ItemStack(Items.AMETHYST_SHARD);
        // A 3×3 ring of shards around an ember prism gives nothing, so only some prisms can be
        // copied this way.
        assertTrue(craft(3, PrismItem.create(Examples.prism("ember")), shard).isEmpty());
        // In a 2×2 grid the prism is not surrounded, because craft puts it in a corner cell.
        assertTrue(craft(2, PrismItem.create(Examples.prism("aurora")), shard).isEmpty());
        assertTrue(craft(3, PrismItem.create(Examples.prism("aurora")), ItemStack.EMPTY).isEmpty());
        assertTrue(craft(3, PrismItem.create(Examples.prism("aurora")), new ItemStack(Items.FLINT)).isEmpty());
    }
}
