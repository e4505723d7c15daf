// Stand-in for Minecraft's TextureManager: textures by id.
package net.minecraft.client.renderer.texture;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;

public class TextureManager {
    private final Map<Identifier, AbstractTexture> byPath = new HashMap<>();

    public void register(Identifier id, AbstractTexture texture) {
        byPath.put(id, texture);
    }

    public void release(Identifier id) {
        AbstractTexture texture = byPath.remove(id);
        if (texture != null) texture.close();
    }

    public AbstractTexture getTexture(Identifier id) {
        // An unknown id gives null here, while Minecraft loads and registers a texture for it.
        return byPath.get(id);
    }
}
