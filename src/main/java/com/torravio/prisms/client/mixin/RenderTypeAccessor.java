/*
 * Reads a RenderType's setup and name and calls its create factory, which PrismGlint uses to clone
 * a glint render type under a new unique name.
 */
package com.torravio.prisms.client.mixin;

import net.minecraft.client.renderer.rendertype.RenderSetup;
import net.minecraft.client.renderer.rendertype.RenderType;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;
import org.spongepowered.asm.mixin.gen.Invoker;

@Mixin(RenderType.class)
public interface RenderTypeAccessor {

    @Accessor("state")
    RenderSetup prisms$getState();

    @Accessor("name")
    String prisms$getName();

    @Invoker("create")
    static RenderType prisms$create(String name, RenderSetup state) {
        // Mixin replaces the invoker body, so this line never runs.
        throw new AssertionError();
    }
}
