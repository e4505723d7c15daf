// Stand-in for Minecraft's TextureTransform.
package net.minecraft.client.renderer.rendertype;

public class TextureTransform {
    /**
     * Both constants are empty objects here, unlike Minecraft, where they set up the glint's
     * texture animation.
     */
    public static final TextureTransform GLINT_TEXTURING = new TextureTransform();
    public static final TextureTransform ENTITY_GLINT_TEXTURING = new TextureTransform();
}
