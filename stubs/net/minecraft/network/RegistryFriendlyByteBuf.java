// Stand-in for Minecraft's network buffer: values are queued as they are written.
package net.minecraft.network;

import java.util.ArrayDeque;

public class RegistryFriendlyByteBuf extends ArrayDeque<Object> {
}
