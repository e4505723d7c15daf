package com.torravio.prisms.mixin.client;

import com.torravio.prisms.client.render.PrismGlint;

import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Same dedicated-buffer routing as {@link BufferSourceMixin}, applied to ImmediatelyFast's
 * {@code BatchableBufferSource}. {@code @Pseudo} with a string target and {@code require = 0}
 * keep this harmless when that class is not present.
 */
@Pseudo
@Mixin(targets = "net.raphimc.immediatelyfast.feature.core.BatchableBufferSource")
public abstract class ImmediatelyFastBufferSourceMixin {

    @ModifyVariable(method = "getBuffer", at = @At("HEAD"), argsOnly = true, require = 0)
    private RenderType prisms$ensureGlintBuffer(RenderType type) {
        // The cast through Object is needed to compile. At runtime it only succeeds if
        // BatchableBufferSource is a BufferSource, the class BufferSourceAccessor is applied to.
        return PrismGlint.ensureDedicatedBuffer(((BufferSourceAccessor) (Object) this).prisms$getFixedBuffers(), type);
    }
}
