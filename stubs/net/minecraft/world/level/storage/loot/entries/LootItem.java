// Stand-in for Minecraft's LootItem: an item entry and its functions.
package net.minecraft.world.level.storage.loot.entries;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.storage.loot.functions.LootItemFunction;

public record LootItem(Item item, List<LootItemFunction> functions) {
    public static Builder lootTableItem(Item item) {
        return new Builder(item);
    }

    public static class Builder {
        private final Item item;
        private final List<LootItemFunction> functions = new ArrayList<>();

        Builder(Item item) {
            this.item = item;
        }

        public Builder apply(LootItemFunction.Builder function) {
            functions.add(function.build());
            return this;
        }

        /**
         * Keeps only the item and its functions, while Minecraft's entry also holds weight,
         * quality and conditions.
         */
        public LootItem build() {
            return new LootItem(item, List.copyOf(functions));
        }
    }
}
