package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismGlint;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1309;
import net.minecraft.class_4587;
import net.minecraft.class_4597;
import net.minecraft.class_572;
import net.minecraft.class_970;

import org.spongepowered.asm.mixin.Mixin;

/**
 * Activates the per-piece prism source around each armor {@code renderArmor} call so an equipped
 * prism also re-colours that piece's glint. The wrapped method's own slot parameter selects the
 * piece's stack; the source is popped again once the call returns or throws.
 */
@Environment(EnvType.CLIENT)
@Mixin(value = class_970.class, priority = 500)
public abstract class ArmorFeatureRendererMixin {

    @WrapMethod(method = "renderArmor")
    private void prisms$withPrism(class_4587 matrices, class_4597 vertexConsumers, class_1309 entity,
            class_1304 slot, int light, class_572<?> model, Operation<Void> original) {
        // Pushes the value read from the entity for this slot before the original renders the
        // piece, so glint lookups during that call see it.
        PrismGlint.push(entity.method_6118(slot));
        try {
            original.call(matrices, vertexConsumers, entity, slot, light, model);
        } finally {
            // In finally so a throwing render still pops; every push must be paired with exactly
            // one pop or later draws would see the wrong source.
            PrismGlint.pop();
        }
    }
}
