// Stand-in for Minecraft's Util: the clock, whose source may be swapped.
package net.minecraft.util;

import java.util.function.LongSupplier;

public final class Util {
    public static LongSupplier timeSource = System::nanoTime;

    public static long getMillis() {
        return timeSource.getAsLong() / 1_000_000L;
    }
}
