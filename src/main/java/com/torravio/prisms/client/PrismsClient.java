package com.torravio.prisms.client;

import com.torravio.prisms.Prisms;
import com.torravio.prisms.client.render.PrismGlint;
import com.torravio.prisms.client.render.PrismTintSource;
import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.item.v1.ItemTooltipCallback;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayConnectionEvents;
import net.fabricmc.fabric.api.resource.v1.ResourceLoader;
import net.minecraft.ChatFormatting;
import net.minecraft.client.color.item.ItemTintSources;
import net.minecraft.core.Holder;
import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.PackType;

/**
 * Client entry point.
 */
public class PrismsClient implements ClientModInitializer {

    @Override
    public void onInitializeClient() {
        // Rebuild the tinted textures whenever the resource packs
        // (and with them the glint textures) reload
        ResourceLoader.get(PackType.CLIENT_RESOURCES).registerReloadListener(
                Prisms.id("glint_textures"),
                new PrismGlint.Reloader()
        );

        ItemTooltipCallback.EVENT.register((stack, context, type, lines) -> {
            // The prism itself already says what it is
            if (stack.is(PrismRegistries.PRISM_ITEM)) {
                return;
            }

            Holder<PrismDefinition> prism = stack.get(PrismRegistries.component());
            if (prism == null) {
                return;
            }

            Component line = Component.translatable("item.prisms.applied")
                    .withStyle(ChatFormatting.GRAY)
                    .append(Component.literal(" "))
                    .append(PrismItem.coloredName(prism.value()));

            // Index 1 puts the line right under the item name; an empty list takes it at index 0
            // instead of throwing.
            lines.add(Math.min(1, lines.size()), line);
        });

        // A texture built for one world's packs has no business in the next
        ClientPlayConnectionEvents.JOIN.register((handler, sender, client) -> PrismGlint.clearCache());
        // Clearing on disconnect as well releases the tinted textures at once rather than holding
        // them until the next join.
        ClientPlayConnectionEvents.DISCONNECT.register((handler, client) -> PrismGlint.clearCache());

        // Multi-colour prisms still on screen repaint their glint textures each tick
        ClientTickEvents.END_CLIENT_TICK.register(client -> PrismGlint.tick());

        // Lets item models tint by a prism's item colour, as the prism item's own model does
        ItemTintSources.ID_MAPPER.put(Prisms.id("prism"), PrismTintSource.CODEC);
    }
}
