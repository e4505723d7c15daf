// Stand-in for Minecraft's LocationCheck.
package net.minecraft.world.level.storage.loot.predicates;

import net.minecraft.advancements.predicates.LocationPredicate;

public record LocationCheck(LocationPredicate predicate) implements LootItemCondition {
    public static LootItemCondition.Builder checkLocation(LocationPredicate.Builder predicate) {
        // Minecraft's check also stores a position offset.
        return () -> new LocationCheck(predicate.build());
    }
}
