// Stand-in for Minecraft's AbstractContainerMenu: its slots.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.Container;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /**
     * Empty here, while Minecraft's broadcasts the changed slots.
     */
    public void slotsChanged(Container container) {
    }
}
