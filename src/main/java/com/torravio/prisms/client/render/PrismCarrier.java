package com.torravio.prisms.client.render;

import com.torravio.prisms.registry.PrismDefinition;

import net.minecraft.core.Holder;

import org.jspecify.annotations.Nullable;

/**
 * Duck interface carrying a prism through the item render state pipeline,
 * implemented onto {@code ItemStackRenderState} and the batched
 * {@code ItemFeatureRenderer.Submit}.
 */
public interface PrismCarrier {

    /**
     * Null when no prism applies; PrismGlint.push treats null as an explicit unprismed marker.
     */
    @Nullable Holder<PrismDefinition> prisms$getPrism();

    void prisms$setPrism(@Nullable Holder<PrismDefinition> prism);
}
