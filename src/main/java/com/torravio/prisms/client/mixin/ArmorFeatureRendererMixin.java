package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismGlint;
import com.torravio.prisms.registry.PrismRegistries;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Activates the per-piece prism source around each armor {@code renderArmorPiece} call so an
 * equipped prism also re-colours that piece's glint. The wrapped method's own stack parameter is
 * the piece; the source is popped again once the call returns or throws.
 */
@Mixin(value = HumanoidArmorLayer.class, priority = 500)
public abstract class ArmorFeatureRendererMixin {

    @WrapMethod(method = "renderArmorPiece")
    private void prisms$withPrism(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack,
            EquipmentSlot slot, int light, HumanoidRenderState renderState, Operation<Void> original) {
        // Pushes the piece's prism before the original submits it, so glint lookups during that
        // call see it.
        PrismGlint.push(stack.get(PrismRegistries.component()));
        try {
            original.call(poseStack, collector, stack, slot, light, renderState);
        } finally {
            // In finally so a throwing render still pops; every push must be paired with exactly
            // one pop or later draws would see the wrong source.
            PrismGlint.pop();
        }
    }
}
