// Stand-in for Fabric API's LootTableEvents: MODIFY, fired as each loot table loads.
package net.fabricmc.fabric.api.loot.v3;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.core.HolderLookup;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.storage.loot.LootTable;

public final class LootTableEvents {
    public static final Event<Modify> MODIFY = new Event<>(Modify.class, listeners -> (key, builder, source, registries) -> {
        for (Modify listener : listeners) listener.modifyLootTable(key, builder, source, registries);
    });

    public interface Modify {
        void modifyLootTable(ResourceKey<LootTable> key, LootTable.Builder tableBuilder, LootTableSource source,
                             HolderLookup.Provider registries);
    }
}
