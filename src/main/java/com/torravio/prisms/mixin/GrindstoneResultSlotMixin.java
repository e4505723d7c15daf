package com.torravio.prisms.mixin;

import com.torravio.prisms.grindstone.PrismGrindstone;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

/**
 * Taking a prism from the grindstone's result slot strips the gear and uses one material instead
 * of the vanilla take, which would empty both input slots. The slot is an anonymous class of
 * GrindstoneMenu, so it is named by string.
 */
@Mixin(targets = "net.minecraft.world.inventory.GrindstoneMenu$4")
public abstract class GrindstoneResultSlotMixin {

    @Inject(method = "onTake", at = @At("HEAD"), cancellable = true)
    private void prisms$takePrism(Player player, ItemStack stack, CallbackInfo ci) {
        if (PrismGrindstone.onTake(player)) {
            ci.cancel();
        }
    }
}
