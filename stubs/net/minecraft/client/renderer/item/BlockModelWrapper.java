// Stand-in for Minecraft's BlockModelWrapper: one model layer, its tints and the stack's foil.
package net.minecraft.client.renderer.item;

import java.util.List;

import net.minecraft.client.color.item.ItemTintSource;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public record BlockModelWrapper(Identifier model, List<ItemTintSource> tints) implements ItemModel {
    @Override
    public void update(ItemStackRenderState state, ItemStack stack, ItemModelResolver resolver, ClientLevel level,
                       LivingEntity owner, int seed) {
        ItemStackRenderState.LayerRenderState layer = state.newLayer();
        layer.model = model;
        layer.renderType = RenderTypes.itemCutout();
        // The foil is never SPECIAL here, while Minecraft gives the SPECIAL foil to some items
        // with animated textures.
        layer.foilType = stack.hasFoil() ? ItemStackRenderState.FoilType.STANDARD : ItemStackRenderState.FoilType.NONE;
        layer.tintLayers = tints.stream().mapToInt(tint -> tint.calculate(stack, level, owner)).toArray();
    }
}
