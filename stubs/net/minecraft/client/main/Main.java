// Stand-in for the game's start: loads a datapack folder (examples/ by default), reloads the
// client resources, and shows each creative tab as a player sees it.
package net.minecraft.client.main;

import java.nio.file.Path;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.TextColor;
import net.minecraft.resources.RegistryDataLoader;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

public final class Main {
    public static void main(String[] args) {
        // Minecraft's client main reads launch options and opens the game; here the only argument
        // read is the datapack folder.
        Path datapack = Path.of(args.length > 0 ? args[0] : "examples");
        HolderLookup.Provider registries = RegistryDataLoader.load(new ResourceManager(List.of(datapack), PackType.SERVER_DATA));
        Minecraft.getInstance().reloadResources();

        BuiltInRegistries.CREATIVE_MODE_TAB.listElements().forEach(entry -> {
            CreativeModeTab tab = entry.value();
            tab.buildContents(new CreativeModeTab.ItemDisplayParameters(registries));
            System.out.println("Creative tab " + tab.getDisplayName().getString() + " (" + tab.getDisplayItems().size() + " items)");
            for (ItemStack stack : tab.getDisplayItems()) {
                Component name = stack.getHoverName();
                System.out.printf("- %s  colour %s  glint %s%n", name.getString(), colour(name), stack.hasFoil() ? "yes" : "no");
                List<Component> lines = stack.getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
                lines.subList(1, lines.size()).forEach(line -> System.out.printf("    %s  [%s]%n", line.getString(), colour(line)));
            }
        });
    }

    private static String colour(Component text) {
        TextColor color = text.getStyle().getColor();
        return color == null ? "plain" : String.format("#%06X", color.getValue());
    }
}
