// Stand-in for Minecraft's Style: only the colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record Style(TextColor color) {
    public static final Style EMPTY = new Style(null);

    public Style withColor(int rgb) {
        return new Style(new TextColor(rgb));
    }

    public Style withColor(ChatFormatting format) {
        return withColor(format.getColor());
    }

    public TextColor getColor() {
        return color;
    }
}
