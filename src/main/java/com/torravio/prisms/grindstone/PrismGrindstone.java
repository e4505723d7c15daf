package com.torravio.prisms.grindstone;

import com.torravio.prisms.Prisms;
import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.mixin.GrindstoneMenuAccessor;
import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.jspecify.annotations.Nullable;

/**
 * The grindstone removal rule: in one input slot a gear piece carrying a
 * prism component, in the other any item from the removal-material tag. The
 * result is a copy of the prism item; taking it strips the prism from the
 * gear and consumes one material.
 */
public final class PrismGrindstone {

    /** Items that can strip a prism - a datapack tag. */
    public static final TagKey<Item> REMOVAL_MATERIAL =
            TagKey.create(Registries.ITEM, Prisms.id("prism_removal_material"));

    /** Level event played when a grindstone result is taken. */
    private static final int SOUND_GRINDSTONE_USED = 1042;

    private PrismGrindstone() {}

    /** Has a prism to give back - but never a prism item itself. */
    public static boolean hasRemovablePrism(ItemStack stack) {
        // Prism items carry the component too. Excluding them stops a prism from being ground into
        // a copy of itself.
        return !stack.isEmpty() && !stack.is(PrismRegistries.PRISM_ITEM) && stack.has(PrismRegistries.component());
    }

    public static boolean isRemovalMaterial(ItemStack stack) {
        return !stack.isEmpty() && stack.is(REMOVAL_MATERIAL);
    }

    /**
     * The slot holding the prism gear, or -1 - one of the two slots must hold
     * the gear and the other the material.
     */
    public static int gearSlot(ItemStack slotZero, ItemStack slotOne) {
        // If both slots qualify, slot 0 is taken as the gear.
        if (hasRemovablePrism(slotZero) && isRemovalMaterial(slotOne)) {
            return 0;
        }
        if (hasRemovablePrism(slotOne) && isRemovalMaterial(slotZero)) {
            return 1;
        }
        return -1;
    }

    /** The takeable result for the pair, or null while the rule won't fire. */
    @Nullable
    public static ItemStack result(ItemStack slotZero, ItemStack slotOne) {
        int gear = gearSlot(slotZero, slotOne);
        if (gear < 0) {
            return null;
        }
        Holder<PrismDefinition> prism = (gear == 0 ? slotZero : slotOne).get(PrismRegistries.component());
        return prism == null ? null : PrismItem.create(prism);
    }

    /**
     * Take processing: strips the gear's prism component (the gear keeps
     * everything else) and consumes one material.
     *
     * @return true if the input state was handled.
     */
    public static boolean onTake(Player player) {
        // Returns false when the player's open menu is not a grindstone.
        if (player.containerMenu instanceof GrindstoneMenu menu) {
            GrindstoneMenuAccessor access = (GrindstoneMenuAccessor) menu;

            Container input = access.prisms$getRepairSlots();

            // Re-checks the pair when the result is taken. If it no longer matches, returns false
            // and leaves both slots untouched.
            int gear = gearSlot(input.getItem(0), input.getItem(1));
            if (gear < 0) {
                return false;
            }
            // Both replacements are built from copies, and only then written back with setItem.
            ItemStack stripped = input.getItem(gear).copy();
            stripped.remove(PrismRegistries.component());

            // 1 - gear picks the other slot (0 gives 1, 1 gives 0). A single material shrinks to
            // zero, and that slot is cleared to EMPTY.
            ItemStack material = input.getItem(1 - gear).copy();
            material.shrink(1);

            input.setItem(gear, stripped);
            input.setItem(1 - gear, material.isEmpty() ? ItemStack.EMPTY : material);

            // Plays at the menu's block position. execute does nothing when the access has no
            // level.
            access.prisms$getAccess().execute((level, pos) -> level.levelEvent(SOUND_GRINDSTONE_USED, pos, 0));
            return true;
        }
        return false;
    }
}
