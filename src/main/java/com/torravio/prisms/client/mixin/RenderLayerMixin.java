/*
 * Passes the layer returned by each of five static glint getters through PrismGlint.tint. Item
 * glints are tagged ITEM, and entity, direct-entity and armor glints are tagged ENTITY. Every
 * caller of these getters receives whatever tint yields instead of the stock layer.
 */
package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismGlint;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Tints the vanilla enchantment-glint render layers with the active prism. Each item, entity and armor
 * glint layer getter has its result passed through {@link PrismGlint#tint}, which decides whether a
 * prism-coloured layer replaces it.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_1921.class)
public abstract class RenderLayerMixin {

    /**
     * Injecting at RETURN means the getter's own layer is already built. getReturnValue reads it,
     * and setReturnValue swaps in tint's choice, which requires cancellable = true.
     */
    @Inject(method = "getGlint", at = @At("RETURN"), cancellable = true)
    private static void prisms$glint(CallbackInfoReturnable<class_1921> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ITEM));
    }

    /**
     * The translucent item glint gets the same ITEM kind as the opaque one.
     */
    @Inject(method = "getGlintTranslucent", at = @At("RETURN"), cancellable = true)
    private static void prisms$glintTranslucent(CallbackInfoReturnable<class_1921> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ITEM));
    }

    @Inject(method = "getEntityGlint", at = @At("RETURN"), cancellable = true)
    private static void prisms$entityGlint(CallbackInfoReturnable<class_1921> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ENTITY));
    }

    @Inject(method = "getDirectEntityGlint", at = @At("RETURN"), cancellable = true)
    private static void prisms$directEntityGlint(CallbackInfoReturnable<class_1921> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ENTITY));
    }

    /**
     * The armor glint has no kind of its own, so it is tinted as ENTITY like the other entity
     * glints.
     */
    @Inject(method = "getArmorEntityGlint", at = @At("RETURN"), cancellable = true)
    private static void prisms$armorEntityGlint(CallbackInfoReturnable<class_1921> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ENTITY));
    }
}
