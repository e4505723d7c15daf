// Stand-in for Minecraft's ItemFeatureRenderer: renders each item submit, its glint included.
package net.minecraft.client.renderer.feature;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;

public class ItemFeatureRenderer {
    public static final Identifier ENCHANTED_GLINT_ARMOR = Identifier.withDefaultNamespace("textures/misc/enchanted_glint_armor.png");
    public static final Identifier ENCHANTED_GLINT_ITEM = Identifier.withDefaultNamespace("textures/misc/enchanted_glint_item.png");

    public void render(List<Submit> submits, MultiBufferSource.BufferSource buffers) {
        for (Submit submit : submits) {
            renderItem(submit, buffers);
        }
    }

    private void renderItem(Submit submit, MultiBufferSource.BufferSource buffers) {
        // Here this only opens the buffers for the layer and its glint type, and no vertices are
        // written. Minecraft draws the item's quads into them.
        buffers.getBuffer(submit.renderType());
        if (submit.foilType() != ItemStackRenderState.FoilType.NONE) {
            buffers.getBuffer(submit.foilType() == ItemStackRenderState.FoilType.SPECIAL
                    ? RenderTypes.itemCutoutGlintSpecial() : RenderTypes.itemCutoutGlint());
        }
    }

    public record Submit(PoseStack poseStack, int light, int overlay, int outline, int[] tintLayers,
                         RenderType renderType, ItemStackRenderState.FoilType foilType) {
    }
}
