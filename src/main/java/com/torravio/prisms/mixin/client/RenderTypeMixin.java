/*
 * Hooks five static glint getters on RenderType at each return and swaps the value the caller
 * receives for whatever PrismGlint.tint produces from it. Declaring cancellable = true is what
 * lets setReturnValue replace the result, and any tint or caching logic lives in PrismGlint, not
 * here.
 */
package com.torravio.prisms.mixin.client;

import com.torravio.prisms.client.render.PrismGlint;

import net.minecraft.client.renderer.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Passes the glint render types returned by {@link RenderType} through {@link PrismGlint#tint}:
 * item glints as {@code ITEM}, entity and armor glints as {@code ENTITY}.
 */
@Mixin(RenderType.class)
public abstract class RenderTypeMixin {

    /**
     * The handler is static because glint() is static, and the callback carries the original
     * result in getReturnValue.
     */
    @Inject(method = "glint", at = @At("RETURN"), cancellable = true)
    private static void prisms$glint(CallbackInfoReturnable<RenderType> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ITEM));
    }

    /**
     * The translucent item glint uses the same ITEM kind as the plain item glint.
     */
    @Inject(method = "glintTranslucent", at = @At("RETURN"), cancellable = true)
    private static void prisms$glintTranslucent(CallbackInfoReturnable<RenderType> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ITEM));
    }

    /**
     * The entityGlint, entityGlintDirect and armorEntityGlint hooks all map to ENTITY.
     */
    @Inject(method = "entityGlint", at = @At("RETURN"), cancellable = true)
    private static void prisms$entityGlint(CallbackInfoReturnable<RenderType> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ENTITY));
    }

    @Inject(method = "entityGlintDirect", at = @At("RETURN"), cancellable = true)
    private static void prisms$entityGlintDirect(CallbackInfoReturnable<RenderType> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ENTITY));
    }

    /**
     * Armor glints share the entity tint rather than the item one.
     */
    @Inject(method = "armorEntityGlint", at = @At("RETURN"), cancellable = true)
    private static void prisms$armorEntityGlint(CallbackInfoReturnable<RenderType> cir) {
        cir.setReturnValue(PrismGlint.tint(cir.getReturnValue(), PrismGlint.Kind.ENTITY));
    }
}
