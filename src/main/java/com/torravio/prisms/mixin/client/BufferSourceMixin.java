package com.torravio.prisms.mixin.client;

import com.torravio.prisms.client.render.PrismGlint;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;

import java.util.SequencedMap;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Lets {@link PrismGlint} make sure a Prism glint render type has its own entry in the
 * {@link MultiBufferSource.BufferSource}'s fixed buffers before {@code getBuffer} looks it up.
 */
@Mixin(MultiBufferSource.BufferSource.class)
public abstract class BufferSourceMixin {

    @Shadow
    @Final
    protected SequencedMap<RenderType, ByteBufferBuilder> fixedBuffers;

    /**
     * Runs at HEAD, so getBuffer does its own fixedBuffers lookup with whatever type
     * ensureDedicatedBuffer returns. That return value replaces the argument for the rest of the
     * method.
     */
    @ModifyVariable(method = "getBuffer", at = @At("HEAD"), argsOnly = true)
    private RenderType prisms$ensureGlintBuffer(RenderType type) {
        return PrismGlint.ensureDedicatedBuffer(this.fixedBuffers, type);
    }
}
