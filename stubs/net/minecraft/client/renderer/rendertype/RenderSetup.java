// Stand-in for Minecraft's RenderSetup: what a render type binds and how it draws.
package net.minecraft.client.renderer.rendertype;

import com.mojang.blaze3d.textures.GpuSampler;
import com.mojang.renderpearl.api.pipeline.RenderPipeline;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.client.renderer.oit.OitPipelineSet;
import net.minecraft.resources.Identifier;

public class RenderSetup {
    final RenderPipeline pipeline;
    final OitPipelineSet oitPipelineSet;
    final Map<String, TextureBinding> textures;
    final TextureTransform textureTransform;
    final OutlineProperty outlineProperty;
    final String outlineTextureName;
    final boolean useLightmap;
    final boolean useOverlay;
    final boolean affectsCrumbling;
    final boolean sortOnUpload;
    final int bufferSize = 1536;
    final LayeringTransform layeringTransform;
    final boolean forceSolidModelPhase;

    private RenderSetup(RenderSetupBuilder b) {
        pipeline = b.pipeline;
        oitPipelineSet = b.oitPipelineSet;
        textures = b.textures;
        textureTransform = b.textureTransform;
        outlineProperty = b.outlineProperty;
        outlineTextureName = b.outlineTextureName;
        useLightmap = b.useLightmap;
        useOverlay = b.useOverlay;
        affectsCrumbling = b.affectsCrumbling;
        sortOnUpload = b.sortOnUpload;
        layeringTransform = b.layeringTransform;
        forceSolidModelPhase = b.forceSolidModelPhase;
    }

    public static RenderSetupBuilder builder(RenderPipeline pipeline) {
        return new RenderSetupBuilder(pipeline);
    }

    record TextureBinding(Identifier location, Supplier<GpuSampler> sampler) {
    }

    public enum OutlineProperty {
        NONE, IS_OUTLINE, AFFECTS_OUTLINE
    }

    public static final class RenderSetupBuilder {
        private final RenderPipeline pipeline;
        private OitPipelineSet oitPipelineSet;
        private final Map<String, TextureBinding> textures = new LinkedHashMap<>();
        private TextureTransform textureTransform;
        private OutlineProperty outlineProperty;
        private String outlineTextureName;
        private boolean useLightmap;
        private boolean useOverlay;
        private boolean affectsCrumbling;
        private boolean sortOnUpload;
        private LayeringTransform layeringTransform;
        private boolean forceSolidModelPhase;

        RenderSetupBuilder(RenderPipeline pipeline) {
            this.pipeline = pipeline;
        }

        public RenderSetupBuilder withTexture(String name, Identifier location) {
            return withTexture(name, location, null);
        }

        public RenderSetupBuilder withTexture(String name, Identifier location, Supplier<GpuSampler> sampler) {
            textures.put(name, new TextureBinding(location, sampler));
            return this;
        }

        public RenderSetupBuilder setOitPipelines(OitPipelineSet set) {
            oitPipelineSet = set;
            return this;
        }

        public RenderSetupBuilder useLightmap() {
            useLightmap = true;
            return this;
        }

        public RenderSetupBuilder useOverlay() {
            useOverlay = true;
            return this;
        }

        public RenderSetupBuilder affectsCrumbling() {
            affectsCrumbling = true;
            return this;
        }

        public RenderSetupBuilder sortOnUpload() {
            sortOnUpload = true;
            return this;
        }

        public RenderSetupBuilder withForcedSolidModelPhase() {
            forceSolidModelPhase = true;
            return this;
        }

        public RenderSetupBuilder setLayeringTransform(LayeringTransform transform) {
            layeringTransform = transform;
            return this;
        }

        public RenderSetupBuilder setTextureTransform(TextureTransform transform) {
            textureTransform = transform;
            return this;
        }

        public RenderSetupBuilder setOutline(OutlineProperty property) {
            outlineProperty = property;
            return this;
        }

        public RenderSetupBuilder setOutline(OutlineProperty property, String textureName) {
            outlineProperty = property;
            outlineTextureName = textureName;
            return this;
        }

        public RenderSetup createRenderSetup() {
            return new RenderSetup(this);
        }
    }
}
