package com.torravio.prisms.mixin;

import net.minecraft.world.Container;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

/**
 * Reaches the grindstone menu's input container and level access from the
 * outside, so {@link com.torravio.prisms.grindstone.PrismGrindstone} can
 * rewrite the input slots directly.
 */
@Mixin(GrindstoneMenu.class)
public interface GrindstoneMenuAccessor {

    /**
     * The strings must match GrindstoneMenu's field names, or the mixin fails to apply. The
     * prisms$ prefix keeps these accessors apart from other mixins' methods.
     */
    @Accessor("repairSlots")
    Container prisms$getRepairSlots();

    @Accessor("access")
    ContainerLevelAccess prisms$getAccess();
}
