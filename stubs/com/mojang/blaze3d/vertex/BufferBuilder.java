// Stand-in for Minecraft's BufferBuilder: the buffer that one render type's vertices go into.
package com.mojang.blaze3d.vertex;

import net.minecraft.client.renderer.rendertype.RenderType;

public record BufferBuilder(ByteBufferBuilder buffer, RenderType renderType) implements VertexConsumer {
}
