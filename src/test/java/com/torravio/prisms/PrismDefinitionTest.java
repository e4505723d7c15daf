/*
 * Checks how the definition codecs read JSON: the colour forms and the defaults, the error
 * messages for bad input, the network codec's loss of loot, and the entry codec's choice between a
 * registry id and an inline definition.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torravio.prisms.registry.PrismDefinition;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.resources.RegistryOps;

import org.junit.jupiter.api.Test;

class PrismDefinitionTest {
    @Test
    void readsEachColourFormAndTheDefaults() {
        // Five colour forms: a plain int, #-hex, 0x-hex in lowercase, #0X-hex and bare hex, all
        // read as RGB ints. The fields left out take their defaults: a 4 s cycle, not treasure, no
        // item tint, additive blend, intensity 1, sort order 1000 and no loot.
        PrismDefinition prism = Examples.decode("""
                {"description": "X", "colors": [16711680, "#00FF00", "0x0000ff", "#0X123456", "abcdef"]}""").getOrThrow();
        assertEquals(List.of(0xFF0000, 0x00FF00, 0x0000FF, 0x123456, 0xABCDEF), prism.colors());
        assertEquals(4.0F, prism.cycleSeconds());
        assertFalse(prism.treasure());
        assertEquals(Optional.empty(), prism.itemTint());
        assertEquals(PrismDefinition.BlendMode.ADD, prism.blend());
        assertEquals(1.0F, prism.intensity());
        assertEquals(1000, prism.sortOrder());
        assertEquals(List.of(), prism.loot());
    }

    @Test
    void rejectsBadDefinitionsWithTheirMessage() {
        // Errors carry their cause: no colours, a three-digit hex, a cycle of 0.01 s outside the
        // range, an unknown blend name, and a missing description.
        assertTrue(Examples.decode("{\"description\": \"X\", \"colors\": []}").error().get().message()
                .contains("at least one color"));
        assertTrue(Examples.decode("{\"description\": \"X\", \"colors\": [\"#F80\"]}").error().get().message()
                .contains("Invalid color '#F80'"));
        assertTrue(Examples.decode("{\"description\": \"X\", \"colors\": [1], \"cycle_seconds\": 0.01}").error().get()
                .message().contains("outside of range"));
        assertTrue(Examples.decode("{\"description\": \"X\", \"colors\": [1], \"blend\": \"screen\"}").isError());
        assertTrue(Examples.decode("{\"colors\": [1]}").isError());
    }

    @Test
    void networkCodecDropsLoot() {
        // The same JSON keeps its one loot entry through CODEC but has none through NETWORK_CODEC.
        String json = "{\"description\": \"X\", \"colors\": [1], \"loot\": [{\"chance\": 0.5}]}";
        assertEquals(1, Examples.decode(json).getOrThrow().loot().size());
        assertEquals(List.of(), PrismDefinition.NETWORK_CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json))
                .getOrThrow().loot());
    }

    @Test
    void entryCodecTakesARegisteredIdOrAnInlineDefinition() {
        // The entry codec needs RegistryOps to resolve ids. An id gives the registered definition
        // itself, an inline object gives a holder with no key, and an unknown id is an error.
        RegistryOps ops = RegistryOps.create(JsonOps.INSTANCE, Examples.REGISTRIES);
        Holder<PrismDefinition> byId = PrismDefinition.ENTRY_CODEC.parse(ops, JsonParser.parseString("\"example:aurora\"")).getOrThrow();
        assertSame(Examples.prism("aurora").value(), byId.value());
        Holder<PrismDefinition> inline = PrismDefinition.ENTRY_CODEC
                .parse(ops, JsonParser.parseString("{\"description\": \"X\", \"colors\": [1]}")).getOrThrow();
        assertTrue(inline.unwrapKey().isEmpty());
        assertTrue(PrismDefinition.ENTRY_CODEC.parse(ops, JsonParser.parseString("\"example:missing\"")).isError());
    }
}
