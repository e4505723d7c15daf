// Stand-in for Minecraft's DynamicTexture: pixels in memory; an upload counts, as there is no GPU.
package net.minecraft.client.renderer.texture;

import com.mojang.blaze3d.platform.NativeImage;

import java.util.function.Supplier;

public class DynamicTexture extends AbstractTexture {
    private final NativeImage pixels;
    private int uploads;

    public DynamicTexture(Supplier<String> label, NativeImage pixels) {
        this.pixels = pixels;
    }

    public NativeImage getPixels() {
        return pixels;
    }

    public void upload() {
        uploads++;
    }

    public int uploads() {
        return uploads;
    }
}
