// Stand-in for Minecraft's Recipe.
package net.minecraft.world.item.crafting;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Only these four methods; Minecraft's Recipe also has placement, category, group and display
 * methods.
 */
public interface Recipe<I> {
    boolean matches(I input, Level level);

    ItemStack assemble(I input);

    RecipeSerializer<? extends Recipe<I>> getSerializer();

    RecipeType<? extends Recipe<I>> getType();

    record CommonInfo(boolean showNotification) {
        public static final MapCodec<CommonInfo> MAP_CODEC = Codec.BOOL.optionalFieldOf("show_notification", true)
                .xmap(CommonInfo::new, CommonInfo::showNotification);
        public static final StreamCodec<RegistryFriendlyByteBuf, CommonInfo> STREAM_CODEC = ByteBufCodecs.plain();
    }
}
