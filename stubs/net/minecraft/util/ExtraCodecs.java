// Stand-in for Minecraft's ExtraCodecs: the id mapper, as a map.
package net.minecraft.util;

import java.util.HashMap;
import java.util.Map;

public final class ExtraCodecs {
    public static final class LateBoundIdMapper<I, V> {
        private final Map<I, V> values = new HashMap<>();

        public LateBoundIdMapper<I, V> put(I id, V value) {
            values.put(id, value);
            return this;
        }

        public V getValue(I id) {
            return values.get(id);
        }
    }
}
