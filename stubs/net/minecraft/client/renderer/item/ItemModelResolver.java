// Stand-in for Minecraft's ItemModelResolver: reads a stack's model id and lets that model fill
// the render state.
package net.minecraft.client.renderer.item;

import java.util.function.Function;

import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.core.component.DataComponents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

public class ItemModelResolver {
    private final Function<Identifier, ItemModel> modelGetter;

    public ItemModelResolver(ModelManager modelManager) {
        this.modelGetter = modelManager::getItemModel;
    }

    public void updateForTopItem(ItemStackRenderState state, ItemStack stack, ClientLevel level, LivingEntity owner, int seed) {
        state.clear();
        if (!stack.isEmpty()) {
            appendItemLayers(state, stack, level, owner, seed);
        }
    }

    public void appendItemLayers(ItemStackRenderState state, ItemStack stack, ClientLevel level, LivingEntity owner, int seed) {
        Identifier id = stack.get(DataComponents.ITEM_MODEL);
        if (id != null) {
            modelGetter.apply(id).update(state, stack, this, level, owner, seed);
        }
    }
}
