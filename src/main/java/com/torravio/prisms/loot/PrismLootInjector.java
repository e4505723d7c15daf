/*
 * Adds extra loot pools to loot tables as they are built. On each table modification it walks
 * every prism definition in the registry lookup. For each loot rule that applies to the table's id
 * with a positive chance, it appends a single-roll pool that yields a prism item bound to that
 * definition. Nothing is added until init has registered the listener.
 */
package com.torravio.prisms.loot;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.minecraft.advancements.predicates.LocationPredicate;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.storage.loot.LootPool;
import net.minecraft.world.level.storage.loot.entries.LootItem;
import net.minecraft.world.level.storage.loot.functions.SetComponentsFunction;
import net.minecraft.world.level.storage.loot.predicates.LocationCheck;
import net.minecraft.world.level.storage.loot.predicates.LootItemRandomChanceCondition;
import net.minecraft.world.level.storage.loot.providers.number.ints.ConstantValue;

/**
 * Injects prism pools into matching loot tables via Fabric Loot API v3 - so
 * prisms can drop from vanilla (or modded) loot without touching those JSONs.
 */
public final class PrismLootInjector {

    private PrismLootInjector() {}

    public static void init() {
        LootTableEvents.MODIFY.register((key, tableBuilder, source, registries) -> {
            Identifier tableId = key.identifier();
            // If the prism registry isn't in the lookup, ifPresent does nothing and the table is
            // left unchanged.
            registries.lookup(PrismRegistries.PRISM).ifPresent(prisms -> prisms.listElements().forEach(entry -> {
                for (PrismDefinition.PrismLoot loot : entry.value().loot()) {
                    // Rules with a zero or negative chance are skipped, so no pool that can never
                    // fire gets added. A definition with several matching rules adds one pool per
                    // rule.
                    if (!loot.appliesTo(tableId) || loot.chance() <= 0.0f) {
                        continue;
                    }

                    // One roll of a single prism entry, gated by the drop chance.
                    LootPool.Builder pool = LootPool.lootPool()
                            .setRolls(Holder.direct(new ConstantValue(1)))
                            .when(LootItemRandomChanceCondition.randomChance(loot.chance()))
                            .add(LootItem.lootTableItem(PrismRegistries.PRISM_ITEM)
                                    .apply(SetComponentsFunction.setComponent(PrismRegistries.component(), entry)));

                    // The dimension check is added to the same pool as the chance condition, so
                    // both must pass. For example, chance 0.25 with a dimension set gives a 25%
                    // roll only inside that dimension.
                    loot.dimension().ifPresent(dim -> pool.when(LocationCheck.checkLocation(
                            LocationPredicate.Builder.inDimension(dim))));

                    // The builder is handed over only after all its conditions are set.
                    tableBuilder.withPool(pool);
                }
            }));
        });
    }
}
