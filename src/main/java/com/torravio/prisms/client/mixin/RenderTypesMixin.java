package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismGlint;

import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * The listed factories are the glint render types; one that binds neither vanilla glint texture
 * comes back unchanged from createTinted.
 */
@Mixin(RenderTypes.class)
public abstract class RenderTypesMixin {

    /**
     * Swaps each glint render type for the one tinted by the prism
     * currently on the stack. Without a prism on the stack the render
     * types pass through untouched.
     */
    @Inject(
            method = {
                    "armorCutoutNoCullGlint",
                    "entitySolidGlint",
                    "itemCutoutGlint",
                    "itemCutoutGlintSpecial",
                    "itemTranslucentGlint",
                    "itemTranslucentGlintSpecial",
                    "patternedShieldGlint",
                    "trimmedArmorGlint"
            },
            at = @At("RETURN"),
            cancellable = true
    )
    private static void prisms$tintGlint(CallbackInfoReturnable<RenderType> cir) {
        // The returned instance is the identity key of the tinted-copy cache, so a factory that
        // returns a new instance per call also gets a new copy per call.
        RenderType base = cir.getReturnValue();
        RenderType tinted = PrismGlint.tintCurrent(base);
        if (tinted != base) {
            cir.setReturnValue(tinted);
        }
    }
}
