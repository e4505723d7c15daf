/*
 * Drives a real grindstone menu on a level at a fixed position, where slots 0 and 1 are inputs and
 * slot 2 is the result. The menu's computeResult and result-slot onTake are intercepted by the
 * grindstone mixins, so setting inputs recomputes the result and taking it runs
 * PrismGrindstone.onTake. The level records level events, which the take test reads.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.registry.PrismRegistries;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.ContainerLevelAccess;
import net.minecraft.world.inventory.GrindstoneMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;

import org.junit.jupiter.api.Test;

class GrindstoneTest {
    private final Level level = new Level(Level.OVERWORLD);
    private final BlockPos pos = new BlockPos(1, 2, 3);
    private final GrindstoneMenu menu = new GrindstoneMenu(ContainerLevelAccess.create(level, pos));

    private ItemStack gearWithPrism() {
        ItemStack gear = new ItemStack(Items.DIAMOND_SWORD);
        gear.set(PrismRegistries.component(), Examples.prism("ember"));
        return gear;
    }

    @Test
    void givesThePrismBackAndStripsTheGearWhenTaken() {
        // Material in the top slot and gear in the bottom: the result becomes a prism item
        // carrying the very holder the gear had.
        menu.getSlot(0).set(new ItemStack(Items.FLINT, 3));
        menu.getSlot(1).set(gearWithPrism());
        ItemStack result = menu.getSlot(2).getItem();
        assertTrue(result.is(PrismRegistries.PRISM_ITEM));
        assertSame(Examples.prism("ember"), result.get(PrismRegistries.component()));

        Player player = new Player();
        player.containerMenu = menu;
        // Taking the prism uses one material (3 to 2), leaves the sword in place without its
        // component, and records one level event at the menu's position.
        menu.getSlot(2).onTake(player, result);

        assertEquals(2, menu.getSlot(0).getItem().getCount());
        assertTrue(menu.getSlot(1).getItem().is(Items.DIAMOND_SWORD));
        assertFalse(menu.getSlot(1).getItem().has(PrismRegistries.component()));
        assertEquals(List.of(new Level.LevelEvent(1042, pos, 0)), level.levelEvents);
    }

    @Test
    void aPrismItemIsNotGroundIntoItself() {
        // A prism item is not gear carrying a prism, so even with material present the result
        // stays empty.
        menu.getSlot(0).set(PrismItem.create(Examples.prism("ember")));
        menu.getSlot(1).set(new ItemStack(Items.FLINT));
        assertTrue(menu.getSlot(2).getItem().isEmpty());
    }

    @Test
    void withoutTheMaterialTheVanillaResultStands() {
        // With no material, PrismGrindstone yields nothing and the vanilla result stands: the same
        // sword, still carrying its prism.
        menu.getSlot(0).set(gearWithPrism());
        ItemStack result = menu.getSlot(2).getItem();
        assertTrue(result.is(Items.DIAMOND_SWORD));
        assertSame(Examples.prism("ember"), result.get(PrismRegistries.component()));
    }
}
