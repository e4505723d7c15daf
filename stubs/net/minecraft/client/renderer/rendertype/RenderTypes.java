// Stand-in for Minecraft's RenderTypes: the glint render types, each built once on a setup that
// binds the vanilla item or armor glint texture, and a plain item type.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.resources.Identifier;

public final class RenderTypes {
    private static final Map<String, RenderType> TYPES = new HashMap<>();

    private static RenderType glint(String name, Identifier texture, TextureTransform transform) {
        return TYPES.computeIfAbsent(name, n -> RenderType.create(n, RenderSetup.builder(new RenderPipeline("minecraft:pipeline/glint"))
                .withTexture("Sampler0", texture).setTextureTransform(transform).createRenderSetup()));
    }

    public static RenderType itemCutout() {
        return TYPES.computeIfAbsent("item_cutout", n -> RenderType.create(n, RenderSetup.builder(
                new RenderPipeline("minecraft:pipeline/item_cutout")).useLightmap().useOverlay().createRenderSetup()));
    }

    public static RenderType armorCutoutNoCullGlint() {
        return glint("armor_glint", ItemFeatureRenderer.ENCHANTED_GLINT_ARMOR, TextureTransform.GLINT_TEXTURING);
    }

    public static RenderType entitySolidGlint() {
        return glint("entity_glint", ItemFeatureRenderer.ENCHANTED_GLINT_ARMOR, TextureTransform.ENTITY_GLINT_TEXTURING);
    }

    public static RenderType itemCutoutGlint() {
        return glint("glint", ItemFeatureRenderer.ENCHANTED_GLINT_ITEM, TextureTransform.GLINT_TEXTURING);
    }

    public static RenderType itemCutoutGlintSpecial() {
        return glint("glint_special", ItemFeatureRenderer.ENCHANTED_GLINT_ITEM, TextureTransform.GLINT_TEXTURING);
    }

    public static RenderType itemTranslucentGlint() {
        return glint("glint_translucent", ItemFeatureRenderer.ENCHANTED_GLINT_ITEM, TextureTransform.GLINT_TEXTURING);
    }

    public static RenderType itemTranslucentGlintSpecial() {
        return glint("glint_translucent_special", ItemFeatureRenderer.ENCHANTED_GLINT_ITEM, TextureTransform.GLINT_TEXTURING);
    }

    public static RenderType patternedShieldGlint() {
        return glint("shield_glint", ItemFeatureRenderer.ENCHANTED_GLINT_ITEM, TextureTransform.ENTITY_GLINT_TEXTURING);
    }

    public static RenderType trimmedArmorGlint() {
        return glint("trimmed_armor_glint", ItemFeatureRenderer.ENCHANTED_GLINT_ARMOR, TextureTransform.GLINT_TEXTURING);
    }
}
