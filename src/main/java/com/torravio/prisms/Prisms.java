/*
 * Fabric common entry point that runs the registry setup and then the loot injector setup, and
 * logs once; it also holds the mod namespace and logger that the client code uses.
 */
package com.torravio.prisms;

import com.torravio.prisms.loot.PrismLootInjector;
import com.torravio.prisms.registry.PrismRegistries;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Mod entry point.
 */
public class Prisms implements ModInitializer {

    public static final String MOD_ID = "prisms";

    public static final Logger LOGGER = LoggerFactory.getLogger("Prisms");

    /**
     * Shortcut for building mod-namespaced identifiers.
     */
    public static Identifier id(String path) {
        // For example id("glint_textures") gives prisms:glint_textures, the key the client reload
        // listener is registered under.
        return Identifier.fromNamespaceAndPath(MOD_ID, path);
    }

    @Override
    public void onInitialize() {
        PrismRegistries.init();
        PrismLootInjector.init();

        LOGGER.info("Prisms loaded - enchantment glints will never be the same");
    }
}
