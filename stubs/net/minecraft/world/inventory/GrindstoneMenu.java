// Stand-in for Minecraft's GrindstoneMenu: two input slots and a result slot, with a plain
// vanilla result (one item alone, or two of the same item, come back bare).
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public class GrindstoneMenu extends AbstractContainerMenu {
    private final Container resultSlots = new SimpleContainer(1);
    final Container repairSlots = new SimpleContainer(2) {
        @Override
        public void setChanged() {
            GrindstoneMenu.this.slotsChanged(this);
        }
    };
    private final ContainerLevelAccess access;

    public GrindstoneMenu(ContainerLevelAccess access) {
        this.access = access;
        addSlot(new Slot(repairSlots, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                // Accepts anything, while Minecraft's grindstone takes only damageable or
                // enchanted items.
                return true;
            }
        });
        addSlot(new Slot(repairSlots, 1) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return true;
            }
        });
        addSlot(new Slot(resultSlots, 0) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                // Minecraft also awards the removed enchantments' experience here.
                access.execute((level, pos) -> level.levelEvent(1042, pos, 0));
                repairSlots.setItem(0, ItemStack.EMPTY);
                repairSlots.setItem(1, ItemStack.EMPTY);
            }
        });
    }

    @Override
    public void slotsChanged(Container container) {
        if (container == repairSlots) createResult();
    }

    private void createResult() {
        resultSlots.setItem(0, computeResult(repairSlots.getItem(0), repairSlots.getItem(1)));
    }

    private ItemStack computeResult(ItemStack input, ItemStack additional) {
        if (input.isEmpty() != additional.isEmpty()) return (input.isEmpty() ? additional : input).copyWithCount(1);
        // Matching items come back bare, while Minecraft merges their durability and keeps their
        // curses.
        if (!input.isEmpty() && input.getItem() == additional.getItem()) return new ItemStack(input.getItem());
        return ItemStack.EMPTY;
    }
}
