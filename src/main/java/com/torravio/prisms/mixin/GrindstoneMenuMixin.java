package com.torravio.prisms.mixin;

import com.torravio.prisms.grindstone.PrismGrindstone;

import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Gear with a prism beside a removal material shows the prism as the grindstone's result, in
 * place of the vanilla one.
 */
@Mixin(GrindstoneMenu.class)
public abstract class GrindstoneMenuMixin {

    @Inject(method = "computeResult", at = @At("HEAD"), cancellable = true)
    private void prisms$prismResult(ItemStack input, ItemStack additional, CallbackInfoReturnable<ItemStack> cir) {
        ItemStack prism = PrismGrindstone.result(input, additional);
        if (prism != null) {
            cir.setReturnValue(prism);
        }
    }
}
