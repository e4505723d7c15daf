// Stand-in for Minecraft's Component: text, or a translation key resolved through the
// language files, with a style and appended parts.
package net.minecraft.network.chat;

import java.util.List;

public interface Component {
    String getString();

    Style getStyle();

    List<Component> getSiblings();

    MutableComponent copy();

    static MutableComponent literal(String text) {
        return new MutableComponent(text, null);
    }

    static MutableComponent translatable(String key) {
        return new MutableComponent(null, key);
    }
}
