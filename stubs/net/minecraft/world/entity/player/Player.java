// Stand-in for Minecraft's Player: the menu it has open.
package net.minecraft.world.entity.player;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class Player extends LivingEntity {
    public AbstractContainerMenu containerMenu;
}
