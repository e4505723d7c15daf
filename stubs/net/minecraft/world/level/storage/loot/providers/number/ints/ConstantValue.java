// Stand-in for Minecraft's constant number provider.
package net.minecraft.world.level.storage.loot.providers.number.ints;

import net.minecraft.world.level.storage.loot.providers.number.NumberProvider;

public record ConstantValue(int value) implements NumberProvider {
}
