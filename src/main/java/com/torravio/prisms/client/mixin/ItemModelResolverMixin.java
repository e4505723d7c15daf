package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismCarrier;
import com.torravio.prisms.client.render.PrismModels;
import com.torravio.prisms.registry.PrismRegistries;
import com.llamalad7.mixinextras.sugar.Local;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.ModifyVariable;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Where a stack's model id is read and its render state filled: the state takes the stack's
 * prism, and a Prism item's model id is swapped for its prism's own model when one is loaded, so
 * other items resolve normally.
 */
@Mixin(ItemModelResolver.class)
public abstract class ItemModelResolverMixin {

    /**
     * Set before the model fills the state, so the state's submit pushes the prism for the glint;
     * a stack without one sets null, which clear had set already.
     */
    @Inject(method = "appendItemLayers", at = @At("HEAD"))
    private void prisms$carryPrism(ItemStackRenderState state, ItemStack stack, ClientLevel level, LivingEntity owner,
            int seed, CallbackInfo ci) {
        ((PrismCarrier) state).prisms$setPrism(stack.get(PrismRegistries.component()));
    }

    /**
     * Replaces the model id as it is stored, before the model is looked up; modelFor returns the
     * original for anything but a Prism item with a known model.
     */
    @ModifyVariable(method = "appendItemLayers", at = @At("STORE"))
    private Identifier prisms$prismModel(Identifier model, @Local(argsOnly = true) ItemStack stack) {
        return PrismModels.modelFor(stack, model);
    }
}
