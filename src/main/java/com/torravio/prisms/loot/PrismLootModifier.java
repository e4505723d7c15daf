/*
 * Adds prism items to rolled loot using data from the prism definition registry. Each loot entry
 * of each definition that matches the queried table, and the level's dimension when one is set,
 * rolls its own chance. One definition can therefore add several items to a single drop.
 */
package com.torravio.prisms.loot;

import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.registry.PrismDefinition;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

public class PrismLootModifier extends LootModifier {
    /**
     * Only the inherited conditions and priority are serialized, so which items drop comes
     * entirely from registry data.
     */
    public static final MapCodec<PrismLootModifier> CODEC = RecordCodecBuilder.mapCodec(instance -> codecStart(instance).apply(instance, PrismLootModifier::new));

    public PrismLootModifier(Optional<Holder<LootItemCondition>> condition, int priority) {
        super(condition, priority);
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
        final var tableId = context.getQueriedLootTableId();
        // Without a table id no entry can match, so the loot passes through unchanged.
        if (tableId == null) return generatedLoot;
        final var level = context.getLevel();

        // If this registry is absent from the level, nothing is added.
        level.registryAccess().lookup(PrismDefinition.REGISTRY_KEY).ifPresent((registry) ->
            registry.listElements().forEach((entry) -> {
                final var definition = entry.value();
                // Each matching entry rolls on its own: with chance 0.25, a float below 0.25 adds
                // one item, a chance of 0 never adds, and 1 or more always does.
                for (final var loot : definition.loot()) {
                    // Check if the loot table matches
                    if (!loot.appliesTo(tableId)) continue;
                    // If an optional dimension is set, check if it matches
                    if (loot.dimension().isPresent() && !loot.dimension().get().equals(level.dimension())) continue;
                    // Roll against the drop chance
                    if (context.getRandom().nextFloat() < loot.chance())
                        generatedLoot.add(PrismItem.create(entry));
                }
            })
        );
        return generatedLoot;
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return CODEC;
    }
}
