/*
 * Checks the pools the mod adds when a loot table loads. Each test builds a registry holding one
 * definition, test:gem, whose loot entries come from the given JSON, loads a table by id against
 * that registry, and inspects the pools that result. The number of pools added depends on how many
 * loot entries match the table's id.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import java.util.List;
import java.util.Optional;

import net.minecraft.advancements.predicates.LocationPredicate;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.LootTable;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.predicates.LocationCheck;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

import org.junit.jupiter.api.Test;

class LootTest {
    /**
     * The loot text is spliced inside a JSON array, so several entries can be passed separated by
     * commas.
     */
    private static List<LootPool> pools(String table, String loot) {
        Registry<PrismDefinition> prisms = new Registry<>(PrismRegistries.PRISM);
        Registry.register(prisms, Identifier.parse("test:gem"),
                Examples.decode("{\"description\": \"Gem\", \"colors\": [1], \"loot\": [" + loot + "]}").getOrThrow());
        return LootTable.load(ResourceKey.create(Registries.LOOT_TABLE, Identifier.parse(table)),
                HolderLookup.Provider.create(List.of(prisms))).pools();
    }

    @Test
    void addsAPrismPoolToMatchingTables() {
        // One matching entry adds a pool with a constant single roll, a random-chance condition
        // equal to the entry's chance, and one item entry whose first function binds the prism.
        // Applying that function to the entry's item yields a prism item holding test:gem.
        LootPool pool = pools("minecraft:chests/village", "{\"chance\": 0.25}").getFirst();
        assertEquals(new ConstantValue(1), pool.rolls().value());
        assertEquals(List.of(new LootItemRandomChanceCondition(0.25F)), pool.conditions());
        LootItem entry = pool.entries().getFirst();
        ItemStack drop = entry.functions().getFirst().apply(new ItemStack(entry.item()));
        assertSame(PrismRegistries.PRISM_ITEM, drop.getItem());
        assertEquals("test:gem", ((Holder.Reference<?>) drop.get(PrismRegistries.component())).key().identifier().toString());
    }

    @Test
    void tablesMatchByIdAndChestsByDefault() {
        // Without a "tables" list only chest tables match, in any namespace: zombie gets no pool
        // while other:chests/vault gets one. A listed table replaces that default, so zombie
        // matches and village does not. Two matching entries add two pools.
        assertEquals(0, pools("minecraft:entities/zombie", "{\"chance\": 0.5}").size());
        assertEquals(1, pools("other:chests/vault", "{\"chance\": 0.5}").size());
        String listed = "{\"tables\": [\"minecraft:entities/zombie\"], \"chance\": 0.5}";
        assertEquals(1, pools("minecraft:entities/zombie", listed).size());
        assertEquals(0, pools("minecraft:chests/village", listed).size());
        assertEquals(2, pools("minecraft:chests/village", "{\"chance\": 0.5}, {\"chance\": 0.1}").size());
    }

    @Test
    void dimensionAddsALocationConditionAndChanceZeroAddsNoPool() {
        // A dimension adds a location check as the second condition, after the chance check; a
        // chance of 0 adds no pool at all, leaving the list empty.
        LootPool pool = pools("minecraft:chests/village", "{\"dimension\": \"minecraft:the_nether\", \"chance\": 1}").getFirst();
        assertEquals(new LocationCheck(new LocationPredicate(Optional.of(ResourceKey.create(Registries.DIMENSION,
                Identifier.parse("minecraft:the_nether"))))), pool.conditions().get(1));
        assertEquals(List.of(), pools("minecraft:chests/village", "{\"chance\": 0}"));
    }
}
