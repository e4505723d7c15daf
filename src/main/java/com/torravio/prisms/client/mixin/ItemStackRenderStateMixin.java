/*
 * Adds a prism slot to ItemStackRenderState, written and read through PrismCarrier. The slot is
 * emptied whenever the state is cleared. Each submit is wrapped so the prism sits on PrismGlint's
 * stack for the whole call: glint render types fetched during it come back tinted, and any
 * ItemFeatureRenderer.Submit built during it copies the prism.
 */
package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismCarrier;
import com.torravio.prisms.client.render.PrismGlint;
import com.torravio.prisms.registry.PrismDefinition;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.core.Holder;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemStackRenderState.class)
public abstract class ItemStackRenderStateMixin implements PrismCarrier {

    private @Unique @Nullable Holder<PrismDefinition> prisms$prism;

    @Inject(method = "clear", at = @At("HEAD"))
    private void prisms$clear(CallbackInfo ci) {
        // Runs at the start of clear so that a state filled again for another stack does not keep
        // the previous stack's prism.
        this.prisms$prism = null;
    }

    /**
     * Keeps this state's prism on the glint stack for the whole submit,
     * so glint render types resolved during it get tinted.
     */
    @WrapMethod(method = "submit")
    private void prisms$submitWithPrism(
            PoseStack poseStack, SubmitNodeCollector collector,
            int light, int overlay, int outline, Operation<Void> original
    ) {
        // The push happens even when the slot is null, so an unprismed item drawn inside a prismed
        // one does not take on the outer prism's colour.
        PrismGlint.push(this.prisms$prism);
        try {
            original.call(poseStack, collector, light, overlay, outline);
        } finally {
            // Popping in finally keeps pushes and pops paired even if the original submit throws;
            // an unpopped prism would tint every glint drawn afterwards.
            PrismGlint.pop();
        }
    }

    @Override
    public @Nullable Holder<PrismDefinition> prisms$getPrism() {
        return this.prisms$prism;
    }

    @Override
    public void prisms$setPrism(@Nullable Holder<PrismDefinition> prism) {
        this.prisms$prism = prism;
    }
}
