// Stand-in for Minecraft's ComponentSerialization: a plain string, {"text": ...} or {"translate": ...}.
package net.minecraft.network.chat;

import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public final class ComponentSerialization {
    /**
     * Writing keeps only the resolved text and drops the key, style and siblings, where Minecraft
     * writes the whole component.
     */
    public static final Codec<Component> CODEC = Codec.of((ops, in) -> {
        if (in instanceof JsonPrimitive p && p.isString()) return DataResult.success(Component.literal(p.getAsString()));
        if (in instanceof JsonObject o && o.has("translate")) {
            return DataResult.success(Component.translatable(o.get("translate").getAsString()));
        }
        if (in instanceof JsonObject o && o.has("text")) return DataResult.success(Component.literal(o.get("text").getAsString()));
        return DataResult.error(() -> "Not a text component: " + in);
    }, (ops, component) -> DataResult.success(new JsonPrimitive(component.getString())));
}
