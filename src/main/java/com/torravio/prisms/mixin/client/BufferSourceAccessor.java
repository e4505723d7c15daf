/*
 * Gives code holding any BufferSource instance, including ImmediatelyFast's subclass reached by a
 * cast, access to its protected fixedBuffers map.
 */
package com.torravio.prisms.mixin.client;

import com.mojang.blaze3d.vertex.ByteBufferBuilder;

import java.util.SequencedMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(MultiBufferSource.BufferSource.class)
public interface BufferSourceAccessor {
    @Accessor("fixedBuffers")
    SequencedMap<RenderType, ByteBufferBuilder> prisms$getFixedBuffers();
}
