// Stand-in for Minecraft's ItemStackRenderState: the layers an item model fills, submitted to
// the collector each frame.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.resources.Identifier;

public class ItemStackRenderState {
    private final List<LayerRenderState> layers = new ArrayList<>();

    public void clear() {
        layers.clear();
    }

    public LayerRenderState newLayer() {
        LayerRenderState layer = new LayerRenderState();
        layers.add(layer);
        return layer;
    }

    public List<LayerRenderState> layers() {
        return layers;
    }

    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
        for (LayerRenderState layer : layers) {
            collector.submitItem(poseStack, light, overlay, outline, layer.tintLayers, layer.renderType, layer.foilType);
        }
    }

    public enum FoilType {
        NONE, STANDARD, SPECIAL
    }

    public static class LayerRenderState {
        public Identifier model;
        public RenderType renderType;
        public FoilType foilType = FoilType.NONE;
        public int[] tintLayers = new int[0];
    }
}
