/*
 * Exposes ModelManager's baked item-model map, which PrismModels checks for a namespace:prism/path
 * model before using that model in place of the original one.
 */
package com.torravio.prisms.client.mixin;

import java.util.Map;

import net.minecraft.client.renderer.item.ItemModel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.resources.Identifier;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(ModelManager.class)
public interface ModelManagerAccessor {

    @Accessor("bakedItemStackModels")
    Map<Identifier, ItemModel> prisms$getItemModels();
}
