// Stand-in for Minecraft's client: its texture and model managers, the resource reload over the
// assets on the classpath, the tick, and joining and leaving a world.
package net.minecraft.client;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.model.ModelManager;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.ResourceManager;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();

    private final TextureManager textureManager = new TextureManager();
    private final ModelManager modelManager = new ModelManager();
    private final ItemModelResolver itemModelResolver = new ItemModelResolver(modelManager);

    public static Minecraft getInstance() {
        return INSTANCE;
    }

    public TextureManager getTextureManager() {
        return textureManager;
    }

    public ModelManager getModelManager() {
        return modelManager;
    }

    public ItemModelResolver getItemModelResolver() {
        return itemModelResolver;
    }

    public void reloadResources() {
        ResourceManager manager = ResourceManager.classpath(PackType.CLIENT_RESOURCES);
        modelManager.reload(manager);
        ResourceLoader.get(PackType.CLIENT_RESOURCES).getListeners().forEach(listener -> listener.onResourceManagerReload(manager));
    }

    public void tick() {
        ClientTickEvents.END_CLIENT_TICK.invoker().onEndTick(this);
    }

    public void joinWorld(ClientPacketListener connection) {
        // Fabric API fires this event itself and hands listeners a real packet sender; here the
        // sender argument is null.
        ClientPlayConnectionEvents.JOIN.invoker().onPlayReady(connection, null, this);
    }

    public void disconnect(ClientPacketListener connection) {
        ClientPlayConnectionEvents.DISCONNECT.invoker().onPlayDisconnect(connection, this);
    }
}
