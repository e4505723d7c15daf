// Stand-in for Minecraft's SubmitNodeStorage: keeps the submits of a frame and renders them.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;

public class SubmitNodeStorage implements SubmitNodeCollector {
    private final List<ItemFeatureRenderer.Submit> itemSubmits = new ArrayList<>();
    private final List<RenderType> modelSubmits = new ArrayList<>();

    @Override
    public void submitItem(PoseStack poseStack, int light, int overlay, int outline, int[] tintLayers,
                           RenderType renderType, ItemStackRenderState.FoilType foilType) {
        itemSubmits.add(new ItemFeatureRenderer.Submit(poseStack, light, overlay, outline, tintLayers, renderType, foilType));
    }

    @Override
    public void submitModel(PoseStack poseStack, RenderType renderType, int light, int overlay) {
        // Only the render type is kept here, and the pose, light and overlay are dropped.
        // renderAll therefore only opens that type's buffer.
        modelSubmits.add(renderType);
    }

    public void renderAll(MultiBufferSource.BufferSource buffers) {
        new ItemFeatureRenderer().render(itemSubmits, buffers);
        modelSubmits.forEach(buffers::getBuffer);
        itemSubmits.clear();
        modelSubmits.clear();
    }
}
