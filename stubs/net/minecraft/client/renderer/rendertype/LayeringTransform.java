// Stand-in for Minecraft's LayeringTransform.
package net.minecraft.client.renderer.rendertype;

public class LayeringTransform {
    public static final LayeringTransform VIEW_OFFSET_Z_LAYERING = new LayeringTransform();
}
