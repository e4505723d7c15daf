// Stand-in for Minecraft's RegistryOps: JSON ops that carry the loaded registries.
package net.minecraft.resources;

import com.mojang.serialization.JsonOps;

import net.minecraft.core.HolderLookup;

public class RegistryOps extends JsonOps {
    private final HolderLookup.Provider lookupProvider;

    private RegistryOps(HolderLookup.Provider lookupProvider) {
        this.lookupProvider = lookupProvider;
    }

    public static RegistryOps create(JsonOps ops, HolderLookup.Provider lookupProvider) {
        // The given ops are ignored; these are always JSON ops.
        return new RegistryOps(lookupProvider);
    }

    public HolderLookup.Provider lookupProvider() {
        return lookupProvider;
    }
}
