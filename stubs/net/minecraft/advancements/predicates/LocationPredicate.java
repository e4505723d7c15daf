// Stand-in for Minecraft's LocationPredicate: only the dimension.
package net.minecraft.advancements.predicates;

import java.util.Optional;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.Level;

public record LocationPredicate(Optional<ResourceKey<Level>> dimension) {
    public static final class Builder {
        private Optional<ResourceKey<Level>> dimension = Optional.empty();

        public static Builder inDimension(ResourceKey<Level> dimension) {
            Builder builder = new Builder();
            builder.dimension = Optional.of(dimension);
            return builder;
        }

        public LocationPredicate build() {
            return new LocationPredicate(dimension);
        }
    }
}
