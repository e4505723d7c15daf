package com.torravio.prisms.client.render;

import com.torravio.prisms.registry.PrismDefinition;
import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_156;
import net.minecraft.class_1921;
import net.minecraft.class_2960;
import net.minecraft.class_4668;

/**
 * Builds the prism-tinted copy of a stock glint render layer.
 *
 * <p>The tinted layer keeps the base layer's state and swaps in the given texture, and chains a colour
 * {@code begin} strictly after the base layer's texturing phase, so the prism tint is applied on top of
 * whatever that phase sets up.
 *
 * <p>For a multi-phase base layer every phase except the texture and texturing is copied verbatim, so
 * shader, blend, depth and cull are the stock glint's.
 */
@Environment(EnvType.CLIENT)
public final class PrismGlintLayer {

    /** Extra brightness gain given to saturated colours. */
    private static final float GLOW = 0.35F;

    /**
     * Static helpers only; not instantiable.
     */
    private PrismGlintLayer() {
    }

    /**
     * @param name         the tinted layer's name
     * @param base         the stock glint layer to clone
     * @param prism        the equipped prism supplying the colour
     * @param whiteTexture the texture bound for the tinted layer
     */
    public static class_1921 create(String name, class_1921 base, PrismDefinition prism,
                                     class_2960 whiteTexture) {
        if (base instanceof class_1921.class_4687 multiPhase) {
            // Read from the base layer so the copy below reuses its phases.
            class_1921.class_4688 p = multiPhase.field_21403;
            class_4668.class_4684 vanillaTexturing = p.field_21418;

            // Re-created per call so the captured vanillaTexturing matches this layer's bind state.
            class_4668.class_4684 texturing = new class_4668.class_4684(name + "_texturing",
                    () -> {
                        // Stock glint texturing first, then the prism colour strictly AFTER.
                        vanillaTexturing.method_23516();
                        // Runs after the vanilla texturing so this blendFunc and shader colour
                        // override whatever that phase set.
                        applyColor(prism);
                    },
                    () -> {
                        // Teardown mirrors begin in reverse: the colour is reset first and the
                        // vanilla end runs last.
                        resetColor();
                        vanillaTexturing.method_23518();
                    });

            class_1921.class_4688 params = class_1921.class_4688.method_23598()
                    // Override only the texture (blurred, no mipmaps).
                    .method_34577(new class_4668.class_4683(whiteTexture, true, false))
                    // Everything else verbatim from the vanilla layer.
                    .method_34578(p.field_29461)
                    .method_23615(p.field_21407)
                    .method_23604(p.field_21411)
                    .method_23603(p.field_21412)
                    .method_23608(p.field_21413)
                    .method_23611(p.field_21414)
                    .method_23607(p.field_21416)
                    .method_23610(p.field_21417)
                    .method_23614(texturing)
                    .method_23616(p.field_21419)
                    .method_23609(p.field_21420)
                    .method_51788(p.field_44825)
                    .method_23617(false);

            // Format, draw mode, buffer size and the other layer flags are taken from base, so the
            // copy accepts the same vertices.
            return class_1921.method_24049(name,
                    base.method_23031(), base.method_23033(), base.method_22722(),
                    base.method_23037(), base.method_60894(), params);
        }

        // Other layer types: wrap the base layer's own setup, bind the texture and chain the tint after.
        return new Legacy(name, base, prism, whiteTexture);
    }

    /** The per-draw prism colour, set AFTER the vanilla glint phase. */
    static void applyColor(PrismDefinition prism) {
        // Sampled on every begin, so the colour is never cached in the layer.
        int color = prism.colorAt(class_156.method_658());
        // Unpacks 0xRRGGBB into 0..1 and ignores the top byte; 0xFF8000 gives r 1, g about 0.502,
        // b 0.
        float r = ((color >> 16) & 0xFF) / 255f;
        float g = ((color >> 8) & 0xFF) / 255f;
        float b = (color & 0xFF) / 255f;

        if (prism.blend() == PrismDefinition.BlendMode.DARKEN) {
            // Multiply-style darkening: dest = dest x src; with src = 1 - k x tint the
            // destination is scaled by the shader colour set here, so k 0 leaves it unchanged.
            float k = Math.min(1f, DARKEN_STRENGTH * prism.intensity());
            RenderSystem.blendFunc(GlStateManager.class_4535.ZERO, GlStateManager.class_4534.SRC_COLOR);
            // k is capped at 1. With intensity 1, k is 0.6 and pure red gives shader colour (0.4,
            // 1, 1).
            RenderSystem.setShaderColor(1f - r * k, 1f - g * k, 1f - b * k, 1f);
            return;
        }

        float[] vivid = vivid(r, g, b);
        // The gain runs from 1 for grey to 1.35 at full saturation, so with intensity above 1 the
        // channels can exceed 1.
        float k = vivid[3] * prism.intensity();
        // Additive blending, so the tint only adds light to what is already drawn.
        RenderSystem.blendFunc(GlStateManager.class_4535.ONE, GlStateManager.class_4534.ONE);
        RenderSystem.setShaderColor(vivid[0] * k, vivid[1] * k, vivid[2] * k, 1f);
    }

    static void resetColor() {
        RenderSystem.setShaderColor(1f, 1f, 1f, 1f);
    }

    /** How strongly {@link PrismDefinition.BlendMode#DARKEN} pulls the glint toward the prism colour. */
    private static final float DARKEN_STRENGTH = 0.6f;

    /** Boost colour toward full brightness at fixed hue; returns {r, g, b, gain}. */
    static float[] vivid(float r, float g, float b) {
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        // Black returns zero colour with gain 1 and avoids dividing by max.
        if (max <= 0f) {
            return new float[] {0f, 0f, 0f, 1f};
        }
        // Eased saturation curve.
        float s = (max - min) / max;
        // Eases saturation up: s 0.5 gives 0.75.
        float s2 = 1f - (1f - s) * (1f - s);
        // Lifts brightness halfway to 1, scaled by s2: max 0.5 with s2 1 gives 0.75.
        float v2 = max + (1f - max) * 0.5f * s2;
        // Each channel's offset below max, relative to max, in -1..0; the max channel gets 0.
        float nr = (r - max) / max;
        float ng = (g - max) / max;
        float nb = (b - max) / max;
        // Rescales the offsets to the new saturation; grey has s 0 and would divide by zero.
        float scale = s > 0f ? s2 / s : 0f;
        r = v2 * (1f + nr * scale);
        g = v2 * (1f + ng * scale);
        b = v2 * (1f + nb * scale);
        // Example: (0.5, 0.25, 0) becomes (0.75, 0.375, 0) with gain 1.35.
        return new float[] {Math.max(0f, r), Math.max(0f, g), Math.max(0f, b), 1f + GLOW * s2};
    }

    /** Fallback for a non-multi-phase glint layer. */
    @Environment(EnvType.CLIENT)
    static final class Legacy extends class_1921 {

        Legacy(String name, class_1921 base, PrismDefinition prism, class_2960 whiteTexture) {
            super(name, base.method_23031(),
                    base.method_23033(),
                    base.method_22722(),
                    base.method_23037(),
                    base.method_60894(),
                    () -> {
                        // Base setup first, then texture slot 0 and the colour, so the prism
                        // texture and tint take precedence over what base binds.
                        base.method_23516();
                        RenderSystem.setShaderTexture(0, whiteTexture);
                        applyColor(prism);
                    },
                    () -> {
                        // The colour is reset before base teardown, the reverse of the begin
                        // order.
                        PrismGlintLayer.resetColor();
                        base.method_23518();
                    });
        }
    }
}
