/*
 * Builds the mod's creative tab from a fresh registry of four definitions and checks that it shows
 * one prism item per definition, ordered by sort_order ascending and then by id.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.world.item.CreativeModeTab;

import org.junit.jupiter.api.Test;

class CreativeTabTest {
    @Test
    void listsOnePrismPerDefinitionBySortOrderThenId() {
        Registry<PrismDefinition> prisms = new Registry<>(PrismRegistries.PRISM);
        // Each entry is "id=sort_order". Traced: c:first (-3) comes first, a:alpha and a:zeta tie
        // at 1 and fall back to id order, and b:late (5) is last.
        for (String entry : List.of("b:late=5", "a:zeta=1", "a:alpha=1", "c:first=-3")) {
            String[] idAndOrder = entry.split("=");
            Registry.register(prisms, net.minecraft.resources.Identifier.parse(idAndOrder[0]), Examples.decode(
                    "{\"description\": \"" + idAndOrder[0] + "\", \"colors\": [1], \"sort_order\": " + idAndOrder[1] + "}").getOrThrow());
        }
        PrismRegistries.TAB.buildContents(new CreativeModeTab.ItemDisplayParameters(HolderLookup.Provider.create(List.of(prisms))));

        // Each display item carries a registry reference, so the key read back identifies which
        // definition produced it.
        assertEquals(List.of("c:first", "a:alpha", "a:zeta", "b:late"), PrismRegistries.TAB.getDisplayItems().stream()
                .map(stack -> stack.get(PrismRegistries.component()))
                .map(holder -> ((Holder.Reference<?>) holder).key().identifier().toString()).toList());
    }
}
