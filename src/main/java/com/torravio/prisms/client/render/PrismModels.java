package com.torravio.prisms.client.render;

import com.torravio.prisms.client.mixin.ModelManagerAccessor;
import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import java.util.Map;
import java.util.Optional;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.ItemStack;

/**
 * Picks a per-prism item model for prism items, looked up as
 * {@code <namespace>:prism/<path>} of the prism's registry key.
 */
public final class PrismModels {

    private PrismModels() {}

    /** The model for {@code stack}'s prism, or the original model if it has none or no such model is loaded. */
    public static Identifier modelFor(ItemStack stack, Identifier original) {
        // A null original passes through unchanged.
        if (original == null) return original;
        if (!stack.is(PrismRegistries.PRISM_ITEM)) return original;

        Holder<PrismDefinition> holder = stack.get(PrismRegistries.component());
        if (holder == null) return original;

        Optional<ResourceKey<PrismDefinition>> key = holder.unwrapKey();
        // A holder without a registry key has no name to derive a model from.
        if (key.isEmpty()) return original;

        Identifier id = key.get().identifier();
        // e.g. key mymod:ruby looks up the model mymod:prism/ruby.
        Identifier own = Identifier.fromNamespaceAndPath(id.getNamespace(), "prism/" + id.getPath());

        // Read on every call, so models baked by a later resource reload are seen.
        Map<Identifier, ItemModel> models = ((ModelManagerAccessor) Minecraft.getInstance().getModelManager()).prisms$getItemModels();
        // Falls back to the original when the map is null or lacks the per-prism model.
        return models != null && models.containsKey(own) ? own : original;
    }
}
