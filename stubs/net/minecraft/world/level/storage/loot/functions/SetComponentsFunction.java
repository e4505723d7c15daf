// Stand-in for Minecraft's SetComponentsFunction: sets one component on the dropped stack.
package net.minecraft.world.level.storage.loot.functions;

import net.minecraft.core.component.DataComponentType;

public final class SetComponentsFunction {
    public static <T> LootItemFunction.Builder setComponent(DataComponentType<T> type, T value) {
        return () -> stack -> {
            stack.set(type, value);
            return stack;
        };
    }
}
