// Stand-in for Minecraft's HumanoidRenderState: the pieces a humanoid wears.
package net.minecraft.client.renderer.entity.state;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;

public class HumanoidRenderState {
    public final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
}
