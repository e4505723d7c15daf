/*
 * Copies the prism on top of PrismGlint's stack into each ItemFeatureRenderer.Submit as it is
 * constructed. The prism then stays with the submission after the stack has been popped, and
 * PrismCarrier reads or replaces it.
 */
package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismCarrier;
import com.torravio.prisms.client.render.PrismGlint;
import com.torravio.prisms.registry.PrismDefinition;

import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.core.Holder;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(ItemFeatureRenderer.Submit.class)
public abstract class ItemSubmitMixin implements PrismCarrier {

    private @Unique @Nullable Holder<PrismDefinition> prisms$prism;

    @Inject(method = "<init>", at = @At("RETURN"))
    private void prisms$capture(CallbackInfo ci) {
        // current() returns null when the stack is empty or its top entry was a null push, so an
        // unprismed submission carries null.
        this.prisms$prism = PrismGlint.current();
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
