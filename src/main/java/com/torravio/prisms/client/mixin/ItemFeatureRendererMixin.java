package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismCarrier;
import com.torravio.prisms.client.render.PrismGlint;
import com.llamalad7.mixinextras.injector.wrapmethod.WrapMethod;
import com.llamalad7.mixinextras.injector.wrapoperation.Operation;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;

import org.spongepowered.asm.mixin.Mixin;

@Mixin(ItemFeatureRenderer.class)
public abstract class ItemFeatureRendererMixin {

    /**
     * The glint render type is chosen when a submit is rendered, after the state that built it has
     * popped its prism, so the prism the submit captured is pushed again around its rendering.
     */
    @WrapMethod(method = "renderItem")
    private void prisms$renderWithPrism(ItemFeatureRenderer.Submit submit, MultiBufferSource.BufferSource buffers,
            Operation<Void> original) {
        PrismGlint.push(((PrismCarrier) (Object) submit).prisms$getPrism());
        try {
            original.call(submit, buffers);
        } finally {
            PrismGlint.pop();
        }
    }
}
