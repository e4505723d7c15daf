package com.torravio.prisms.item;

import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import java.util.function.Consumer;

import net.minecraft.ChatFormatting;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.Util;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.component.TooltipDisplay;

import org.jspecify.annotations.Nullable;

/**
 * The physical prism. Its {@link PrismRegistries#component() prism component}
 * points at a datapack definition; the display name, tooltip and foil all come
 * from that definition, so items are data driven too.
 */
public class PrismItem extends Item {

    public PrismItem(Properties properties) {
        super(properties);
    }

    /** Creates a prism item bound to the given (registry-entry) prism definition. */
    public static ItemStack create(Holder<PrismDefinition> prism) {
        // A new stack holds one item.
        ItemStack stack = new ItemStack(PrismRegistries.PRISM_ITEM);
        stack.set(PrismRegistries.component(), prism);
        return stack;
    }

    @Nullable
    public static Holder<PrismDefinition> getPrism(ItemStack stack) {
        return stack.get(PrismRegistries.component());
    }

    /**
     * A prism's name painted in its current colour. Darken-blend prisms use a
     * fixed dark grey instead.
     */
    public static MutableComponent coloredName(PrismDefinition def) {
        // Darken-blend names ignore the time and always use 0x555566.
        int color = def.blend() == PrismDefinition.BlendMode.DARKEN
                ? 0x555566 : def.colorAt(Util.getMillis());
        // copy() is required because withStyle changes a MutableComponent in place. Without it,
        // the definition's shared description would be restyled.
        return def.description().copy().withStyle(style -> style.withColor(color));
    }

    @Override
    public Component getName(ItemStack stack) {
        Holder<PrismDefinition> prism = getPrism(stack);
        if (prism == null) {
            // Unbound item: fall back to the default name.
            return super.getName(stack);
        }
        PrismDefinition def = prism.value();
        // Only treasure prisms get the time-varying colour. Others show the plain description.
        return def.treasure() ? coloredName(def) : def.description().copy();
    }

    @Override
    public boolean isFoil(ItemStack stack) {
        Holder<PrismDefinition> prism = getPrism(stack);
        // Shows foil for treasure prisms, and also wherever vanilla would, such as an enchanted
        // stack.
        return (prism != null && prism.value().treasure()) || super.isFoil(stack);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display,
                                Consumer<Component> tooltip, TooltipFlag flag) {
        Holder<PrismDefinition> prism = getPrism(stack);
        // An unbound item adds no tooltip lines.
        if (prism == null) {
            return;
        }
        if (prism.value().treasure()) {
            tooltip.accept(Component.translatable("item.prisms.prism.treasure").withStyle(ChatFormatting.GOLD));
        }
        tooltip.accept(Component.translatable("item.prisms.prism.hint").withStyle(ChatFormatting.GRAY));
        tooltip.accept(Component.translatable("item.prisms.prism.remove_hint").withStyle(ChatFormatting.DARK_GRAY));
    }
}
