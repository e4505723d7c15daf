// Stand-in for Minecraft's LootTable: the pools it was built with.
package net.minecraft.world.level.storage.loot;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.loot.v3.LootTableEvents;
import net.fabricmc.fabric.api.loot.v3.LootTableSource;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;

public record LootTable(List<LootPool> pools) {
    /** Builds a table as the game loads it, letting Fabric's MODIFY listeners add to it. */
    public static LootTable load(ResourceKey<LootTable> key, HolderLookup.Provider registries) {
        Builder builder = lootTable();
        LootTableEvents.MODIFY.invoker().modifyLootTable(key, builder, LootTableSource.VANILLA, registries);
        return builder.build();
    }

    public static Builder lootTable() {
        return new Builder();
    }

    public static class Builder {
        private final List<LootPool> pools = new ArrayList<>();

        public Builder withPool(LootPool.Builder pool) {
            pools.add(pool.build());
            return this;
        }

        public LootTable build() {
            return new LootTable(List.copyOf(pools));
        }
    }
}
