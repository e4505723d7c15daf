/*
 * Read access to RenderSetup's private fields for PrismGlint.createTinted. That method copies the
 * pipeline, every texture binding, and each flag and transform into a new builder, changing only
 * the glint texture locations. A RenderSetup setting not read here is left out of the tinted copy.
 */
package com.torravio.prisms.client.mixin;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.Map;

import net.minecraft.client.renderer.oit.OitPipelineSet;
import net.minecraft.client.renderer.rendertype.LayeringTransform;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.TextureTransform;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(RenderSetup.class)
public interface RenderSetupAccessor {

    @Accessor("pipeline")
    RenderPipeline prisms$getPipeline();

    /**
     * Null means there is no OIT pipeline set; createTinted copies this value, and the transforms
     * and outline property, only when they are non-null.
     */
    @Accessor("oitPipelineSet")
    OitPipelineSet prisms$getOitPipelineSet();

    /**
     * Typed with a wildcard; createTinted casts each value to TextureBindingAccessor to read its
     * location and sampler.
     */
    @Accessor("textures")
    Map<String, ?> prisms$getTextures();

    @Accessor("textureTransform")
    TextureTransform prisms$getTextureTransform();

    @Accessor("outlineProperty")
    RenderSetup.OutlineProperty prisms$getOutlineProperty();

    /**
     * When this is null and the outline property is set, createTinted calls the builder's outline
     * setter without a texture name.
     */
    @Accessor("outlineTextureName")
    String prisms$getOutlineTextureName();

    @Accessor("useLightmap")
    boolean prisms$useLightmap();

    @Accessor("useOverlay")
    boolean prisms$useOverlay();

    @Accessor("affectsCrumbling")
    boolean prisms$affectsCrumbling();

    @Accessor("sortOnUpload")
    boolean prisms$sortOnUpload();

    @Accessor("layeringTransform")
    LayeringTransform prisms$getLayeringTransform();

    @Accessor("forceSolidModelPhase")
    boolean prisms$forceSolidModelPhase();
}
