// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;

public final class ItemStack {
    /**
     * The empty stack has a null item here, while Minecraft's empty stack holds air.
     */
    public static final ItemStack EMPTY = new ItemStack((Item) null, 0);

    private final Item item;
    private int count;
    private final Map<DataComponentType<?>, Object> components = new LinkedHashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
        // Only the model id is seeded, while Minecraft's stack starts from all of its item's
        // default components.
        if (item != null) components.put(DataComponents.ITEM_MODEL, item.id.identifier());
    }

    public boolean isEmpty() {
        return item == null || count <= 0;
    }

    public Item getItem() {
        return item;
    }

    public int getCount() {
        return count;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public boolean is(Item other) {
        return !isEmpty() && item == other;
    }

    public boolean is(TagKey<Item> tag) {
        return !isEmpty() && BuiltInRegistries.ITEM.isInTag(tag, item);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<? extends T> type) {
        return (T) components.get(type);
    }

    public boolean has(DataComponentType<?> type) {
        return components.containsKey(type);
    }

    @SuppressWarnings("unchecked")
    public <T> T set(DataComponentType<T> type, T value) {
        return (T) components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T remove(DataComponentType<? extends T> type) {
        return (T) components.remove(type);
    }

    public ItemStack copyWithCount(int newCount) {
        if (isEmpty()) return EMPTY;
        ItemStack copy = new ItemStack(item, newCount);
        copy.components.putAll(components);
        return copy;
    }

    public ItemStack copy() {
        return copyWithCount(count);
    }

    public Component getHoverName() {
        // Ignores any custom name component, which Minecraft's version shows first.
        return item.getName(this);
    }

    public boolean hasFoil() {
        Boolean override = get(DataComponents.ENCHANTMENT_GLINT_OVERRIDE);
        return !isEmpty() && (override != null ? override : item.isFoil(this));
    }

    /** The name, the item's own lines, then what Fabric's tooltip event adds. */
    public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
        List<Component> lines = new ArrayList<>();
        lines.add(getHoverName());
        item.appendHoverText(this, context, TooltipDisplay.DEFAULT, lines::add, flag);
        ItemTooltipCallback.EVENT.invoker().getTooltip(this, context, flag, lines);
        return lines;
    }

    @Override
    public String toString() {
        // Writes the description id, while Minecraft writes the item's registry id.
        return count + " " + (item == null ? "air" : item.getDescriptionId());
    }
}
