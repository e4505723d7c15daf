package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismGlint;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Pseudo;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * ImmediatelyFast ships its own vertex-consumer allocator ({@code BatchableBufferSource}). When
 * ImmediatelyFast is present, this mixin performs the same dedicated-buffer substitution there (by
 * reusing the vanilla map accessor on the buffer source) so the per-layer tint reaches the GPU on its
 * allocator too.
 *
 * <p>ImmediatelyFast is an optional dependency, so this targets it by name as an optional pseudo-mixin
 * ({@code @Pseudo} + {@code require = 0}): absent ImmediatelyFast, nothing is applied.
 */
@Environment(EnvType.CLIENT)
@Pseudo
@Mixin(targets = "net.raphimc.immediatelyfast.feature.core.BatchableBufferSource", remap = false)
public abstract class ImmediatelyFastBufferSourceMixin {

    /**
     * require = 0 lets loading continue when the target method is absent; remap = false because
     * the target is not a Minecraft name.
     */
    @ModifyVariable(method = "getBuffer", at = @At("HEAD"), argsOnly = true, remap = false, require = 0)
    private class_1921 prisms$ensureGlintBuffer(class_1921 layer) {
        // The cast succeeds only if this buffer source is an instance of the class the accessor is
        // mixed into; otherwise it throws ClassCastException.
        return PrismGlint.ensureDedicatedBuffer(((ImmediateAccessor) this).prisms$getLayerBuffers(), layer);
    }
}
