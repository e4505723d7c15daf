package com.torravio.prisms.client.render;

import com.torravio.prisms.Prisms;
import com.torravio.prisms.client.mixin.RenderSetupAccessor;
import com.torravio.prisms.client.mixin.RenderTypeAccessor;
import com.torravio.prisms.client.mixin.TextureBindingAccessor;
import com.torravio.prisms.registry.PrismDefinition;
import com.mojang.blaze3d.platform.NativeImage;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.SequencedMap;
import java.util.Set;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.feature.ItemFeatureRenderer;
import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.Holder;
import net.minecraft.resources.Identifier;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.ResourceManagerReloadListener;
import net.minecraft.util.Util;

import org.jspecify.annotations.Nullable;

/**
 * Client-side glint tinting: the stack of prisms being rendered, cached tinted render types and
 * textures, and animation of multi-color prisms. All state is static and not synchronized.
 */
public final class PrismGlint {

    /**
     * Dampening applied to DARKEN prisms, and the weight of the extra
     * brightness boost that saturated colors get in {@link #vivid}.
     */
    private static final float GLOW = 0.35F;

    /**
     * How much of the prism's color gets through.
     */
    private static final float STRENGTH = 0.95F;

    /**
     * How long a tinted texture keeps animating without anything on
     * screen using it.
     */
    private static final long IDLE_MS = 1_500L;

    // Stack of the prisms currently being rendered; null entries mark
    // carriers without a prism
    private static Holder<PrismDefinition> @Nullable [] stack = new Holder[16];
    /**
     * Number of live entries; slots at and above depth are kept null by pop.
     */
    private static int depth;

    // Tinted render types per base render type and prism
    private static final Map<RenderType, Map<PrismDefinition, RenderType>> TINTED = new IdentityHashMap<>();

    // Every tinted copy made by createTinted, so buffer sources can give each its own buffer
    private static final Set<RenderType> OWN_TYPES = Collections.newSetFromMap(new IdentityHashMap<>());

    /**
     * Per prism, index 0 is painted from the item pattern and index 1 from the armor pattern.
     */
    private static final Map<PrismDefinition, GlintTexture[]> TEXTURES = new HashMap<>();

    /**
     * Every texture registered with the texture manager, so tick can animate them and clearCache
     * can release them.
     */
    private static final List<GlintTexture> ALL = new ArrayList<>();

    /**
     * Null until the first resource reload; tint leaves render types alone while either is null.
     */
    private static @Nullable Pattern itemPattern;
    private static @Nullable Pattern armorPattern;

    // Counter keeping tinted render type names and texture ids unique
    private static int nextId;

    private PrismGlint() {}

    /**
     * Marks everything drawn until {@link #pop} as wearing {@code prism},
     * or as unprismed when null. Pushing null is what keeps a non-prism
     * carrier nested inside a prism one from adopting its parent's color.
     */
    public static void push(@Nullable Holder<PrismDefinition> prism) {
        // Capacity doubles when full (16, 32, 64 and so on), so deep nesting never overflows.
        if (depth == stack.length) {
            stack = Arrays.copyOf(stack, depth * 2);
        }
        stack[depth++] = prism;
    }

    public static void pop() {
        // A pop without a matching push is ignored instead of driving depth negative.
        if (depth > 0) {
            stack[--depth] = null;
        }
    }

    public static @Nullable Holder<PrismDefinition> current() {
        return depth == 0 ? null : stack[depth - 1];
    }

    /**
     * Returns {@code base} worn by the prism currently being rendered, or
     * untouched when there is none.
     */
    public static RenderType tintCurrent(RenderType base) {
        Holder<PrismDefinition> prism = current();
        return prism == null ? base : tint(base, prism);
    }

    /**
     * A glint render type with its glint texture bindings swapped for
     * {@code prism}'s tinted textures. The copy is cached until the next
     * {@link #clearCache}.
     */
    public static RenderType tint(RenderType base, @Nullable Holder<PrismDefinition> holder) {
        // A null base comes back as null.
        if (base == null || holder == null) return base;

        PrismDefinition prism = holder.value();
        // Nothing to tint with until the resource reload has loaded the patterns
        if (itemPattern == null || armorPattern == null) return base;

        // An unswapped result is cached as base too, so createTinted is not retried every frame.
        Map<PrismDefinition, RenderType> perPrism = TINTED.computeIfAbsent(base, b -> new HashMap<>());
        RenderType tinted = perPrism.get(prism);
        if (tinted == null) {
            tinted = createTinted(base, prism);
            perPrism.put(prism, tinted);
        }
        // Only a real tinted copy counts as the prism being on screen.
        if (tinted != base) {
            touch(prism);
        }
        return tinted;
    }

    private static RenderType createTinted(RenderType base, PrismDefinition prism) {
        RenderSetupAccessor s = (RenderSetupAccessor) ((RenderTypeAccessor) base).prisms$getState();
        GlintTexture[] textures = textures(prism);

        RenderSetup.RenderSetupBuilder builder = RenderSetup.builder(s.prisms$getPipeline());

        boolean swapped = false;
        // Every binding is copied under its own name and sampler; only the two vanilla glint
        // locations are redirected.
        for (Map.Entry<String, ?> entry : s.prisms$getTextures().entrySet()) {
            TextureBindingAccessor binding = (TextureBindingAccessor) entry.getValue();
            Identifier location = binding.prisms$getLocation();

            if (ItemFeatureRenderer.ENCHANTED_GLINT_ITEM.equals(location)) {
                location = textures[0].id;
                swapped = true;
            } else if (ItemFeatureRenderer.ENCHANTED_GLINT_ARMOR.equals(location)) {
                location = textures[1].id;
                swapped = true;
            }

            if (binding.prisms$getSampler() != null) {
                builder.withTexture(entry.getKey(), location, binding.prisms$getSampler());
            } else {
                builder.withTexture(entry.getKey(), location);
            }
        }

        // No glint texture bound: leave the render type untouched
        if (!swapped) return base;

        // Remaining flags are copied one by one so the copy draws like the base apart from its
        // textures.
        if (s.prisms$getOitPipelineSet() != null) {
            builder.setOitPipelines(s.prisms$getOitPipelineSet());
        }
        if (s.prisms$useLightmap()) {
            builder.useLightmap();
        }
        if (s.prisms$useOverlay()) {
            builder.useOverlay();
        }
        if (s.prisms$affectsCrumbling()) {
            builder.affectsCrumbling();
        }
        if (s.prisms$sortOnUpload()) {
            builder.sortOnUpload();
        }
        if (s.prisms$forceSolidModelPhase()) {
            builder.withForcedSolidModelPhase();
        }
        if (s.prisms$getLayeringTransform() != null) {
            builder.setLayeringTransform(s.prisms$getLayeringTransform());
        }
        if (s.prisms$getTextureTransform() != null) {
            builder.setTextureTransform(s.prisms$getTextureTransform());
        }
        if (s.prisms$getOutlineProperty() != null) {
            if (s.prisms$getOutlineTextureName() != null) {
                builder.setOutline(s.prisms$getOutlineProperty(), s.prisms$getOutlineTextureName());
            } else {
                builder.setOutline(s.prisms$getOutlineProperty());
            }
        }

        // The counter suffix keeps names unique, e.g. a base named X becomes X_prisms_7.
        String name = ((RenderTypeAccessor) base).prisms$getName() + "_prisms_" + nextId++;
        RenderType tinted = RenderTypeAccessor.prisms$create(name, builder.createRenderSetup());
        OWN_TYPES.add(tinted);
        return tinted;
    }

    /**
     * Gives a tinted copy made here its own entry in a buffer source's fixed buffers, as vanilla
     * gives its glint types, so its vertices are not drawn with another type's batch. The type is
     * returned as it came.
     */
    public static RenderType ensureDedicatedBuffer(SequencedMap<RenderType, ByteBufferBuilder> fixedBuffers, RenderType type) {
        if (OWN_TYPES.contains(type) && !fixedBuffers.containsKey(type)) {
            fixedBuffers.put(type, new ByteBufferBuilder(type.bufferSize()));
        }
        return type;
    }

    private static GlintTexture[] textures(PrismDefinition prism) {
        // Keyed by PrismDefinition's equals and hashCode, so equal definitions share one texture
        // pair.
        return TEXTURES.computeIfAbsent(prism, p -> {
            // Shares nextId with render type names, so ids are unique but not consecutive; n = 4
            // gives prisms:glint/4_item and prisms:glint/4_armor.
            int n = nextId++;
            GlintTexture item = new GlintTexture(Prisms.id("glint/" + n + "_item"), p, itemPattern);
            GlintTexture armor = new GlintTexture(Prisms.id("glint/" + n + "_armor"), p, armorPattern);
            ALL.add(item);
            ALL.add(armor);
            return new GlintTexture[] { item, armor };
        });
    }

    private static void touch(PrismDefinition prism) {
        GlintTexture[] textures = TEXTURES.get(prism);
        if (textures == null) return;

        long now = Util.getMillis();
        for (GlintTexture texture : textures) {
            if (now - texture.lastUsed > IDLE_MS && texture.animated) {
                // It sat idle and stopped animating: catch up to the
                // current color before it is drawn again
                texture.update(now);
            }
            texture.lastUsed = now;
        }
    }

    /** Animates the prisms still on screen (called once per tick). */
    public static void tick() {
        if (ALL.isEmpty()) return;

        long now = Util.getMillis();
        for (GlintTexture texture : ALL) {
            // A texture unused for longer than IDLE_MS, e.g. 1600 ms since its last draw, is
            // skipped; touch repaints it when it is drawn again.
            if (texture.animated && now - texture.lastUsed <= IDLE_MS) {
                texture.update(now);
            }
        }
    }

    /**
     * Drops every tinted render type and texture, so the next frame
     * starts from the freshly loaded packs.
     */
    public static void clearCache() {
        TINTED.clear();
        TEXTURES.clear();
        OWN_TYPES.clear();

        Minecraft mc = Minecraft.getInstance();
        for (GlintTexture texture : ALL) {
            // Guarded so a clear without a client or texture manager still empties the caches.
            if (mc != null && mc.getTextureManager() != null) {
                mc.getTextureManager().release(texture.id);
            }
        }
        ALL.clear();
    }

    /**
     * Brightness mask read from a glint texture, normalized so its peak is 1.
     */
    record Pattern(int width, int height, float[] values) {

        static Pattern load(ResourceManager manager, Identifier location) {
            try (InputStream in = manager.open(location); NativeImage image = NativeImage.read(in)) {
                // Each pixel contributes its brightest color channel
                int w = image.getWidth();
                int h = image.getHeight();
                // Row-major: pixel (x, y) sits at y * w + x, which update reads back with i % w
                // and i / w.
                float[] values = new float[w * h];
                float max = 0;
                for (int y = 0; y < h; y++) {
                    for (int x = 0; x < w; x++) {
                        int argb = image.getPixel(x, y);
                        // Alpha is ignored; e.g. channels 0x40, 0xC0, 0x20 give 192 / 255, about
                        // 0.75.
                        float v = Math.max(argb >> 16 & 0xff, Math.max(argb >> 8 & 0xff, argb & 0xff)) / 255f;
                        values[y * w + x] = v;
                        max = Math.max(max, v);
                    }
                }
                // An all-black image stays all zero instead of dividing by zero; otherwise a peak
                // of 0.5 doubles every value.
                if (max > 0) {
                    for (int i = 0; i < values.length; i++) {
                        values[i] /= max;
                    }
                }
                return new Pattern(w, h, values);
            } catch (Exception e) {
                Prisms.LOGGER.warn("Prisms: couldn't read glint texture {}, using a flat glint", location, e);

                // Flat 16x16 fallback
                float[] values = new float[16 * 16];
                Arrays.fill(values, 0.5f);
                return new Pattern(16, 16, values);
            }
        }
    }

    /**
     * One prism x one glint pattern. {@link #update(long)} paints the
     * prism's current color over the pattern and uploads it.
     */
    static final class GlintTexture {

        final Identifier id;
        final PrismDefinition prism;
        final Pattern pattern;
        final boolean animated;
        final DynamicTexture texture;

        long lastUsed;

        private int lastColor = -1;

        GlintTexture(Identifier id, PrismDefinition prism, Pattern pattern) {
            this.id = id;
            this.prism = prism;
            this.pattern = pattern;
            // A single-color prism never changes, so tick and touch leave it after the first
            // paint.
            this.animated = prism.colors().size() > 1;

            // The image matches the pattern size, so each pattern index maps to exactly one pixel.
            this.texture = new DynamicTexture(id::toString, new NativeImage(pattern.width(), pattern.height(), false));
            // Registered on construction, which is why clearCache releases every entry in ALL.
            Minecraft.getInstance().getTextureManager().register(id, texture);
            update(Util.getMillis());
        }

        void update(long now) {
            int color = prism.colorAt(now);
            // An unchanged color skips the repaint and upload.
            if (color == this.lastColor) return;
            this.lastColor = color;

            float r = ((color >> 16) & 0xFF) / 255f;
            float g = ((color >> 8) & 0xFF) / 255f;
            float b = (color & 0xFF) / 255f;

            float[] v = vivid(r, g, b);

            // With full saturation v[3] is 1.35, so at intensity 1, k = 1.35 * 0.95, about 1.28.
            float k = v[3] * prism.intensity() * STRENGTH;

            // DARKEN keeps 35% of that, e.g. 1.28 becomes about 0.45.
            if (prism.blend() == PrismDefinition.BlendMode.DARKEN) k *= GLOW;

            NativeImage pixels = texture.getPixels();
            if (pixels == null) return;

            float[] values = pattern.values();
            int w = pattern.width();
            for (int i = 0; i < values.length; i++) {
                // Raising to 1.4 darkens the dim parts of the pattern: 0.5 becomes about 0.38
                // while 1 stays 1.
                float p = (float) Math.pow(values[i], 1.4);
                int cr = channel(v[0] * k * p);
                int cg = channel(v[1] * k * p);
                int cb = channel(v[2] * k * p);
                // Alpha is always opaque; the pattern only shapes the color.
                pixels.setPixel(i % w, i / w, 0xFF000000 | (cr << 16) | (cg << 8) | cb);
            }
            texture.upload();
        }

        // Clamps to [0, 1] and takes the square root before scaling to 0-255
        private static int channel(float wanted) {
            // The square root lifts low values, e.g. 0.25 becomes 0.5 and then 128.
            return Math.round((float) Math.sqrt(Math.min(1f, Math.max(0f, wanted))) * 255f);
        }
    }

    /**
     * A prism's color with its saturation and value raised, returned with
     * a brightness multiplier in the last component that grows with the
     * raised saturation. Black comes back as black with a multiplier of 1.
     */
    static float[] vivid(float r, float g, float b) {
        float max = Math.max(r, Math.max(g, b));
        float min = Math.min(r, Math.min(g, b));
        if (max <= 0) return new float[] { 0, 0, 0, 1 };

        // Raise the saturation along 1 - (1 - s)^2
        float s = (max - min) / max;
        // e.g. s = 0.5 gives s2 = 0.75; s = 0 and s = 1 stay as they are.
        float s2 = 1 - (1 - s) * (1 - s);

        // Move the value halfway toward 1, weighted by the new saturation
        float v2 = max + (1 - max) * 0.5f * s2;

        // Each channel's relative distance from the maximum, stretched to
        // the new saturation, keeps the hue
        float nr = (r - max) / max;
        float ng = (g - max) / max;
        float nb = (b - max) / max;
        // Gray (s = 0) gets scale 0, so every channel lands on v2 and nothing divides by zero.
        float scale = s > 0 ? s2 / s : 0;
        // e.g. (1, 0.5, 0.5): s = 0.5, s2 = 0.75, v2 = 1, scale 1.5, giving (1, 0.25, 0.25) with
        // multiplier 1 + 0.35 * 0.75 = 1.2625.
        r = v2 * (1 + nr * scale);
        g = v2 * (1 + ng * scale);
        b = v2 * (1 + nb * scale);

        return new float[] { Math.max(0, r), Math.max(0, g), Math.max(0, b), 1 + GLOW * s2 };
    }

    /** Reloads the two glint patterns on every resource reload. */
    public static final class Reloader implements ResourceManagerReloadListener {

        @Override
        public void onResourceManagerReload(ResourceManager manager) {
            // Cleared before loading, so textures painted from the old patterns are released and
            // rebuilt from the new ones on demand.
            clearCache();

            // Never left null afterwards, since Pattern.load falls back to a flat pattern on
            // failure.
            itemPattern = Pattern.load(manager, ItemFeatureRenderer.ENCHANTED_GLINT_ITEM);
            armorPattern = Pattern.load(manager, ItemFeatureRenderer.ENCHANTED_GLINT_ARMOR);
        }
    }
}
