// Stand-in for Minecraft's Language: en_us, from assets/*/lang/en_us.json on the classpath.
package net.minecraft.locale;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public final class Language {
    private static Language instance;
    private final Map<String, String> entries = new HashMap<>();

    public static Language getInstance() {
        // Loaded once on first use and never reloaded, while Minecraft replaces the language on a
        // resource reload.
        if (instance == null) {
            instance = new Language();
            ResourceManager resources = ResourceManager.classpath(PackType.CLIENT_RESOURCES);
            resources.listResources("lang", id -> id.getPath().endsWith("/en_us.json")).values().forEach(file -> ResourceManager
                    .readJson(file).getAsJsonObject().entrySet().forEach(e -> instance.entries.put(e.getKey(), e.getValue().getAsString())));
        }
        return instance;
    }

    public String getOrDefault(String key) {
        return entries.getOrDefault(key, key);
    }
}
