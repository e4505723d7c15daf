// Stand-in for Minecraft's ItemTintSources: tint sources read by their "type" id.
package net.minecraft.client.color.item;

import com.google.gson.JsonObject;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import net.minecraft.resources.Identifier;
import net.minecraft.util.ExtraCodecs;

public final class ItemTintSources {
    public static final ExtraCodecs.LateBoundIdMapper<Identifier, MapCodec<? extends ItemTintSource>> ID_MAPPER =
            new ExtraCodecs.LateBoundIdMapper<>();
    /**
     * This codec reads only JSON objects and never encodes. Minecraft's codec is a dispatch on the
     * type id, which works with any ops in both directions.
     */
    public static final Codec<ItemTintSource> CODEC = Codec.of((ops, in) -> {
        if (!(in instanceof JsonObject object) || !object.has("type")) return DataResult.error(() -> "No tint type in " + in);
        MapCodec<? extends ItemTintSource> codec = ID_MAPPER.getValue(Identifier.parse(object.get("type").getAsString()));
        if (codec == null) return DataResult.error(() -> "Unknown tint type: " + object.get("type"));
        return codec.read(ops, object).map(ItemTintSource.class::cast);
    }, (ops, source) -> DataResult.error(() -> "Tint sources are only read"));
}
