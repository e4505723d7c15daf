package com.torravio.prisms.client.mixin;

import com.mojang.blaze3d.textures.GpuSampler;

import java.util.function.Supplier;

import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * One texture binding of a RenderSetup; the record is private to RenderSetup, so it is named by
 * string. PrismGlint copies each binding under its own name and sampler.
 */
@Mixin(targets = "net.minecraft.client.renderer.rendertype.RenderSetup$TextureBinding")
public interface TextureBindingAccessor {

    @Accessor("location")
    Identifier prisms$getLocation();

    /**
     * Null when the binding uses the default sampler.
     */
    @Accessor("sampler")
    @Nullable Supplier<GpuSampler> prisms$getSampler();
}
