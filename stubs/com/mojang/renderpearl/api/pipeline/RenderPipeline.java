// Stand-in for Minecraft's RenderPipeline: only its name.
package com.mojang.renderpearl.api.pipeline;

public record RenderPipeline(String location) {
}
