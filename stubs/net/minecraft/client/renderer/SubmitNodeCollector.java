// Stand-in for Minecraft's SubmitNodeCollector: takes what is to be drawn, to render it later.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

public interface SubmitNodeCollector {
    void submitItem(PoseStack poseStack, int light, int overlay, int outline, int[] tintLayers,
                    RenderType renderType, ItemStackRenderState.FoilType foilType);

    void submitModel(PoseStack poseStack, RenderType renderType, int light, int overlay);
}
