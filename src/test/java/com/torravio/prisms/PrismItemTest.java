/*
 * Checks the prism item's name, colour, glint and tooltip lines for a treasure prism, a plain
 * prism, a darken treasure prism, and an item that carries no prism at all.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.registry.PrismRegistries;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.util.Util;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.Test;

class PrismItemTest {
    /**
     * Tooltip lines as plain strings, read without a world, player or advanced flag.
     */
    private static List<String> tooltip(ItemStack stack) {
        return stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL).stream().map(Component::getString).toList();
    }

    @Test
    void treasurePrismIsColouredGlintsAndSaysSo() {
        // The name is built with the clock held at 5 s and coloured by colorAt(5000) in
        // milliseconds. The clock is restored before the asserts because the field is static and
        // shared. A treasure prism also gets a glint and a "Treasure" line.
        ItemStack stack = PrismItem.create(Examples.prism("aurora"));
        Util.timeSource = () -> 5_000_000_000L;
        Component name = stack.getHoverName();
        Util.timeSource = System::nanoTime;
        assertEquals("Aurora", name.getString());
        assertEquals(new TextColor(Examples.prism("aurora").value().colorAt(5000)), name.getStyle().getColor());
        assertTrue(stack.hasFoil());
        assertEquals(List.of("Aurora", "Treasure", "Apply to gear at a smithing table", "Remove from gear at a grindstone"), tooltip(stack));
    }

    @Test
    void plainPrismHasItsPlainNameAndNoGlint() {
        // A prism that is not treasure has no name colour, no glint and no "Treasure" line.
        ItemStack stack = PrismItem.create(Examples.prism("ember"));
        assertEquals("Ember", stack.getHoverName().getString());
        assertNull(stack.getHoverName().getStyle().getColor());
        assertFalse(stack.hasFoil());
        assertEquals(List.of("Ember", "Apply to gear at a smithing table", "Remove from gear at a grindstone"), tooltip(stack));
    }

    @Test
    void darkenTreasureNameIsGrey() {
        // A treasure prism that uses the darken blend gets a fixed name colour rather than one of
        // its own colours.
        ItemStack stack = PrismItem.create(Holder.direct(Examples.decode(
                "{\"description\": \"Dusk\", \"colors\": [\"#FF0000\"], \"treasure\": true, \"blend\": \"darken\"}").getOrThrow()));
        assertEquals(0x555566, stack.getHoverName().getStyle().getColor().getValue());
    }

    @Test
    void unboundPrismKeepsTheDefaultNameAndAddsNoLines() {
        // With no prism component, the item keeps its default name, has no glint and adds no
        // lines.
        ItemStack stack = new ItemStack(PrismRegistries.PRISM_ITEM);
        assertEquals("Prism", stack.getHoverName().getString());
        assertFalse(stack.hasFoil());
        assertEquals(List.of("Prism"), tooltip(stack));
    }
}
