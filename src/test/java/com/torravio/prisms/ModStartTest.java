/*
 * Confirms that starting the mod registered its built-in entries under the mod's ids and a dynamic
 * prism registry with both codecs, and that the mixins were applied.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torravio.prisms.client.render.PrismCarrier;
import com.torravio.prisms.mixin.GrindstoneMenuAccessor;
import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;

import org.junit.jupiter.api.Test;

class ModStartTest {
    @Test
    void registersEverythingAndAppliesTheMixins() {
        assertSame(PrismRegistries.PRISM_COMPONENT, BuiltInRegistries.DATA_COMPONENT_TYPE.getValue(Prisms.id("prism")));
        assertSame(PrismRegistries.PRISM_ITEM, BuiltInRegistries.ITEM.getValue(Prisms.id("prism")));
        assertSame(PrismRegistries.SMITHING_PRISM, BuiltInRegistries.RECIPE_SERIALIZER.getValue(Prisms.id("smithing_prism")));
        assertSame(PrismRegistries.PRISM_DUPLICATION, BuiltInRegistries.RECIPE_SERIALIZER.getValue(Prisms.id("prism_duplication")));
        assertSame(PrismRegistries.TAB, BuiltInRegistries.CREATIVE_MODE_TAB.getValue(Prisms.id("prisms")));
        // The dynamic registry must use the full codec for data and the network codec for syncing,
        // which leaves out loot.
        assertTrue(DynamicRegistries.getDynamicRegistries().stream().anyMatch(entry -> entry.key() == PrismRegistries.PRISM
                && entry.dataCodec() == PrismDefinition.CODEC && entry.networkCodec() == PrismDefinition.NETWORK_CODEC));

        // The render state must implement PrismCarrier, because ItemModelResolverMixin casts the
        // state to it to set the prism; the menu must implement GrindstoneMenuAccessor.
        assertInstanceOf(PrismCarrier.class, new ItemStackRenderState());
        assertInstanceOf(GrindstoneMenuAccessor.class, new GrindstoneMenu(ContainerLevelAccess.NULL));
    }
}
