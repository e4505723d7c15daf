// Stand-in for Minecraft's RenderSetup: what a render type binds and how it draws.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.pipeline.RenderPipeline;
import com.mojang.blaze3d.textures.GpuSampler;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.oit.OitPipelineSet;
import net.minecraft.resources.Identifier;

public class RenderSetup {
    RenderPipeline pipeline;
    OitPipelineSet oitPipelineSet;
    final Map<String, TextureBinding> textures = new LinkedHashMap<>();
    TextureTransform textureTransform;
    OutlineProperty outlineProperty;
    String outlineTextureName;
    boolean useLightmap;
    boolean useOverlay;
    boolean affectsCrumbling;
    boolean sortOnUpload;
    final int bufferSize = 1536;
    LayeringTransform layeringTransform;
    boolean forceSolidModelPhase;

    public static RenderSetupBuilder builder(RenderPipeline pipeline) {
        return new RenderSetupBuilder(pipeline);
    }

    record TextureBinding(Identifier location, Supplier<GpuSampler> sampler) {
    }

    public enum OutlineProperty {
        NONE, IS_OUTLINE, AFFECTS_OUTLINE
    }

    /** Fills one setup, handed out by createRenderSetup. */
    public static final class RenderSetupBuilder {
        private final RenderSetup setup = new RenderSetup();

        RenderSetupBuilder(RenderPipeline pipeline) {
            setup.pipeline = pipeline;
        }

        public RenderSetupBuilder withTexture(String name, Identifier location) {
            return withTexture(name, location, null);
        }

        public RenderSetupBuilder withTexture(String name, Identifier location, Supplier<GpuSampler> sampler) {
            setup.textures.put(name, new TextureBinding(location, sampler));
            return this;
        }

        public RenderSetupBuilder setOitPipelines(OitPipelineSet set) {
            setup.oitPipelineSet = set;
            return this;
        }

        public RenderSetupBuilder useLightmap() {
            setup.useLightmap = true;
            return this;
        }

        public RenderSetupBuilder useOverlay() {
            setup.useOverlay = true;
            return this;
        }

        public RenderSetupBuilder affectsCrumbling() {
            setup.affectsCrumbling = true;
            return this;
        }

        public RenderSetupBuilder sortOnUpload() {
            setup.sortOnUpload = true;
            return this;
        }

        public RenderSetupBuilder withForcedSolidModelPhase() {
            setup.forceSolidModelPhase = true;
            return this;
        }

        public RenderSetupBuilder setLayeringTransform(LayeringTransform transform) {
            setup.layeringTransform = transform;
            return this;
        }

        public RenderSetupBuilder setTextureTransform(TextureTransform transform) {
            setup.textureTransform = transform;
            return this;
        }

        public RenderSetupBuilder setOutline(OutlineProperty property) {
            return setOutline(property, null);
        }

        public RenderSetupBuilder setOutline(OutlineProperty property, String textureName) {
            setup.outlineProperty = property;
            setup.outlineTextureName = textureName;
            return this;
        }

        public RenderSetup createRenderSetup() {
            return setup;
        }
    }
}
