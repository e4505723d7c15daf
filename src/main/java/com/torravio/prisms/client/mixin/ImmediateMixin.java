package com.torravio.prisms.client.mixin;

import com.torravio.prisms.client.render.PrismGlint;

import java.util.SequencedMap;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1921;
import net.minecraft.class_4597;
import net.minecraft.class_9799;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.ModifyVariable;

/**
 * Re-routes the glint layers onto dedicated buffers (see {@link PrismGlint#ensureDedicatedBuffer}) so a
 * prism's per-layer tint actually survives into the GPU draw.
 */
@Environment(EnvType.CLIENT)
@Mixin(class_4597.class_4598.class)
public abstract class ImmediateMixin {

    @Shadow
    @Final
    protected SequencedMap<class_1921, class_9799> field_20953;

    /**
     * Rewrites the layer argument at HEAD, before getBuffer reads it, so the lookup and any
     * allocation use the layer ensureDedicatedBuffer returns.
     */
    @ModifyVariable(method = "getBuffer", at = @At("HEAD"), argsOnly = true)
    private class_1921 prisms$ensureGlintBuffer(class_1921 layer) {
        // The shadowed map is handed over so entries can be added to it directly.
        return PrismGlint.ensureDedicatedBuffer(field_20953, layer);
    }
}
