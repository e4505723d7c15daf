// Stand-in for Minecraft's ByteBufferBuilder: a vertex buffer of some capacity.
package com.mojang.blaze3d.vertex;

public record ByteBufferBuilder(int capacity) {
}
