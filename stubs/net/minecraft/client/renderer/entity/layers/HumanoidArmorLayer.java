// Stand-in for Minecraft's HumanoidArmorLayer: submits each worn piece, with the armor glint
// where the piece has foil.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class HumanoidArmorLayer<S extends HumanoidRenderState> {
    public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, S renderState) {
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            renderArmorPiece(poseStack, collector, renderState.equipment.getOrDefault(slot, ItemStack.EMPTY), slot, light, renderState);
        }
    }

    private void renderArmorPiece(PoseStack poseStack, SubmitNodeCollector collector, ItemStack stack,
                                  EquipmentSlot slot, int light, S renderState) {
        // Only the glint is submitted here. Minecraft also checks that the piece suits this slot
        // and submits the armor model itself.
        if (stack.hasFoil()) {
            collector.submitModel(poseStack, RenderTypes.armorCutoutNoCullGlint(), light, 0);
        }
    }
}
