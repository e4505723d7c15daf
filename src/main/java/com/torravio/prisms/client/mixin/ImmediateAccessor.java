/*
 * Gives read access to the buffer source's map from render layer to buffer. The ImmediatelyFast
 * mixin casts its target to this interface and passes the map to PrismGlint.ensureDedicatedBuffer.
 */
package com.torravio.prisms.client.mixin;

import java.util.SequencedMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_4597;
import net.minecraft.class_9799;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/** Exposes the per-layer buffer map for allocating extra glint-tint buffers. */
@Environment(EnvType.CLIENT)
@Mixin(class_4597.class_4598.class)
public interface ImmediateAccessor {

    /**
     * Returns the field itself, so changes to the map affect the buffer source.
     */
    @Accessor("layerBuffers")
    SequencedMap<class_1921, class_9799> prisms$getLayerBuffers();
}
