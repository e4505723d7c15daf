package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.torravio.prisms.registry.PrismDefinition;

import org.junit.jupiter.api.Test;

class PrismColorTest {
    private static PrismDefinition prism(String extra) {
        return Examples.decode("{\"description\": \"X\", \"colors\": [\"#FF0000\", \"#00FF00\", \"#0000FF\"]" + extra + "}").getOrThrow();
    }

    @Test
    void colorAtSmoothsBetweenEntriesAndWrapsToTheFirst() {
        PrismDefinition prism = prism("");
        assertEquals(0xFF0000, prism.colorAt(0));
        assertEquals(0xFF0000, prism.colorAt(4000));
        // 5000 ms in a 4 s cycle of 3: a quarter of the way from the first to the second colour,
        // smoothstepped to 0.84375
        assertEquals(PrismDefinition.lerpColor(0.84375F, 0xFF0000, 0x00FF00), prism.colorAt(5000));
        // the last third blends the third colour back into the first (t 0.625, smoothstepped)
        assertEquals(PrismDefinition.lerpColor(0.68359375F, 0x0000FF, 0xFF0000), prism.colorAt(3500));
        assertEquals(0x123456, Examples.decode("{\"description\": \"X\", \"colors\": [\"#123456\"]}").getOrThrow().colorAt(777));
    }

    @Test
    void itemColorPrefersTheFixedTint() {
        assertEquals(0xABCDEF, prism(", \"item_tint\": \"#ABCDEF\"").itemColor(5000));
        assertEquals(prism("").colorAt(5000), prism("").itemColor(5000));
    }

    @Test
    void lerpColorInterpolatesEachChannel() {
        assertEquals(0x7F007F, PrismDefinition.lerpColor(0.5F, 0xFF0000, 0x0000FF));
        assertEquals(0x112233, PrismDefinition.lerpColor(0F, 0x112233, 0xFFFFFF));
        assertEquals(0xFFFFFF, PrismDefinition.lerpColor(1F, 0x112233, 0xFFFFFF));
    }
}
