// Stand-in for Minecraft's PlacementInfo: the ingredients by slot.
package net.minecraft.world.item.crafting;

import java.util.List;
import java.util.Optional;

public record PlacementInfo(List<Optional<Ingredient>> slots) {
    public static PlacementInfo createFromOptionals(List<Optional<Ingredient>> slots) {
        return new PlacementInfo(slots);
    }
}
