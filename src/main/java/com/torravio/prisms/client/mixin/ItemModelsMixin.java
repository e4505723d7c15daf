package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismModels;
import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1087;
import net.minecraft.class_1799;
import net.minecraft.class_6880;
import net.minecraft.class_763;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Swaps a Prism ItemStack's model to the cached prism model. The prism model is returned only where the
 * stack is the Prism item and carries a prism reference with a known model, so other items resolve
 * normally.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_763.class)
public abstract class ItemModelsMixin {

    /**
     * Injected at RETURN so the normal lookup always runs; the result is only replaced, never
     * skipped.
     */
    @Inject(method = "getModel(Lnet/minecraft/item/ItemStack;)Lnet/minecraft/client/render/model/BakedModel;", at = @At("RETURN"), cancellable = true)
    private void prisms$prismModel(class_1799 stack, CallbackInfoReturnable<class_1087> cir) {
        // Any stack that is not the prism item keeps its resolved model.
        if (!stack.method_31574(PrismRegistries.PRISM_ITEM)) {
            return;
        }
        class_6880<PrismDefinition> prism = stack.method_57824(PrismRegistries.PRISM_COMPONENT);
        // A prism item without the component keeps the normal model.
        if (prism == null) {
            return;
        }
        class_1087 model = PrismModels.modelFor(prism);
        // A null from modelFor leaves the original result instead of returning no model.
        if (model != null) {
            cir.setReturnValue(model);
        }
    }
}
