/*
 * Exercises the client render path end to end and reads back what it drew. A stack is built with a
 * forced glint, the model resolver fills an ItemStackRenderState, the state submits into a
 * SubmitNodeStorage, and renderAll draws into a buffer source. The test then takes the last
 * RenderType that started a builder and follows accessors into its setup to find the texture bound
 * as "Sampler0". The Minecraft instance, the buffer source and the global clock are shared across
 * tests, so each test starts from a reload, a fresh buffer source and a clock pinned at zero.
 */
package com.torravio.prisms;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.torravio.prisms.client.mixin.RenderSetupAccessor;
import com.torravio.prisms.client.mixin.RenderTypeAccessor;
import com.torravio.prisms.client.mixin.TextureBindingAccessor;
import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.mixin.client.BufferSourceAccessor;
import com.torravio.prisms.registry.PrismDefinition;
import com.torravio.prisms.registry.PrismRegistries;
import com.mojang.blaze3d.vertex.ByteBufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.LinkedHashMap;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.SubmitNodeStorage;
import net.minecraft.client.renderer.entity.layers.HumanoidArmorLayer;
import net.minecraft.client.renderer.entity.state.HumanoidRenderState;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.rendertype.RenderType;
import net.minecraft.client.renderer.rendertype.RenderTypes;
import net.minecraft.client.renderer.texture.DynamicTexture;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.util.Util;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class ClientRenderTest {
    /**
     * One client instance for every test; its texture manager keeps glint textures until a reload,
     * join or disconnect clears them.
     */
    private final Minecraft mc = Minecraft.getInstance();
    private MultiBufferSource.BufferSource buffers;

    @BeforeEach
    void reload() {
        // Pins the static clock at zero so animated glint colours are the same on every run;
        // restoreClock puts the real clock back, because other test classes read the same field.
        Util.timeSource = () -> 0L;
        // Reloading also releases any glint textures an earlier test made, as
        // reloadJoinAndDisconnectReleaseTheTextures checks.
        mc.reloadResources();
        // A fresh buffer source per test, with an empty map of fixed buffers and one small shared
        // builder, so startedBuilders holds only what this test draws.
        buffers = MultiBufferSource.immediateWithBuffers(new LinkedHashMap<>(), new ByteBufferBuilder(256));
    }

    @AfterEach
    void restoreClock() {
        Util.timeSource = System::nanoTime;
    }

    /**
     * The glint override forces a glint on gear that has no enchantments, so a glint render type
     * is always drawn; a null prism leaves the component unset and keeps the vanilla glint.
     */
    static ItemStack gear(Item item, Holder<PrismDefinition> prism) {
        ItemStack gear = new ItemStack(item);
        gear.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        if (prism != null) gear.set(PrismRegistries.component(), prism);
        return gear;
    }

    /**
     * Runs both stages the game runs. updateForTopItem fills the state, with no level or owner and
     * seed 0, and the resolver mixin carries the prism and swaps the model there. renderAll then
     * draws, and the ItemFeatureRenderer wrap pushes the captured prism around it. The first layer
     * is returned for model and tint checks.
     */
    static ItemStackRenderState.LayerRenderState render(ItemStack stack, MultiBufferSource.BufferSource buffers) {
        ItemStackRenderState state = new ItemStackRenderState();
        Minecraft.getInstance().getItemModelResolver().updateForTopItem(state, stack, null, null, 0);
        SubmitNodeStorage storage = new SubmitNodeStorage();
        state.submit(new PoseStack(), storage, 0, 0, 0);
        storage.renderAll(buffers);
        return state.layers().getFirst();
    }

    /**
     * The keys are copied into a List to take the last one in the set's iteration order; this
     * throws if nothing was drawn.
     */
    private RenderType lastDrawn() {
        return List.copyOf(buffers.startedBuilders.keySet()).getLast();
    }

    /** The texture bound in place of the glint by the last type drawn. */
    private Identifier glintTexture() {
        // RenderType to its setup, then the setup's texture map, then the binding named
        // "Sampler0"; the binding's record type is private, so it is held as Object and read
        // through TextureBindingAccessor.
        Object binding = ((RenderSetupAccessor) ((RenderTypeAccessor) lastDrawn()).prisms$getState()).prisms$getTextures().get("Sampler0");
        return ((TextureBindingAccessor) binding).prisms$getLocation();
    }

    private int pixel(Identifier texture) {
        // Reads the top-left pixel of the texture registered under the id; the cast fails if that
        // id holds anything other than a DynamicTexture.
        return ((DynamicTexture) mc.getTextureManager().getTexture(texture)).getPixels().getPixel(0, 0);
    }

    @Test
    void gearWithAPrismDrawsATintedGlintInItsOwnBuffer() {
        // A prism swaps in a type other than the vanilla item glint, binds a texture named
        // prisms:glint/<digits>_item, and its builder uses the buffer held in the fixed-buffers
        // map, not the shared builder.
        render(gear(Items.DIAMOND_SWORD, Examples.prism("aurora")), buffers);
        RenderType tinted = lastDrawn();
        assertNotEquals(RenderTypes.itemCutoutGlint(), tinted);
        assertTrue(glintTexture().toString().matches("prisms:glint/\\d+_item"));
        assertSame(((BufferSourceAccessor) buffers).prisms$getFixedBuffers().get(tinted), buffers.startedBuilders.get(tinted).buffer());

        // The same buffers with a plain sword still start the vanilla item glint type, so stacks
        // without a prism are left alone.
        render(gear(Items.DIAMOND_SWORD, null), buffers);
        assertTrue(buffers.startedBuilders.containsKey(RenderTypes.itemCutoutGlint()));
    }

    @Test
    void textureHoldsThePrismsColourAndAnimatesOnTick() {
        // With the clock at zero, a single red colour under the default additive blend yields an
        // opaque red pixel; under darken the red channel drops below full and green and blue stay
        // zero. The hex string is the failure message.
        render(gear(Items.DIAMOND_SWORD, Holder.direct(Examples.decode("{\"description\": \"R\", \"colors\": [\"#FF0000\"]}").getOrThrow())), buffers);
        int add = pixel(glintTexture());
        render(gear(Items.DIAMOND_SWORD, Holder.direct(Examples.decode(
                "{\"description\": \"R\", \"colors\": [\"#FF0000\"], \"blend\": \"darken\"}").getOrThrow())), buffers);
        int darken = pixel(glintTexture());
        assertEquals(0xFFFF0000, add);
        assertTrue((darken >> 16 & 0xFF) < 0xFF && (darken & 0xFFFF) == 0, Integer.toHexString(darken));

        // Animation updates the same texture in place: after the clock moves one second ahead and
        // the client ticks, the pixel at the same id has changed.
        render(gear(Items.DIAMOND_SWORD, Examples.prism("aurora")), buffers);
        Identifier texture = glintTexture();
        int before = pixel(texture);
        Util.timeSource = () -> 1_000_000_000L;
        mc.tick();
        assertNotEquals(before, pixel(texture));
    }

    @Test
    void reloadJoinAndDisconnectReleaseTheTextures() {
        // Each of the three clears runs in turn: render, confirm the glint texture is registered,
        // run the clear, confirm the id now maps to nothing.
        for (Runnable clear : List.<Runnable>of(mc::reloadResources, () -> mc.joinWorld(null), () -> mc.disconnect(null))) {
            render(gear(Items.DIAMOND_SWORD, Examples.prism("aurora")), buffers);
            Identifier texture = glintTexture();
            assertNotNull(mc.getTextureManager().getTexture(texture));
            clear.run();
            assertNull(mc.getTextureManager().getTexture(texture));
        }
    }

    @Test
    void wornPieceWithAPrismGetsTheTintedArmorGlint() {
        // Worn armour goes through HumanoidArmorLayer rather than the item resolver, and gets a
        // glint texture ending in _armor; with the prism removed, the vanilla armour glint type is
        // drawn instead. The storage and buffers are reused across both halves.
        HumanoidRenderState state = new HumanoidRenderState();
        state.equipment.put(EquipmentSlot.CHEST, gear(Items.DIAMOND_CHESTPLATE, Examples.prism("ember")));
        SubmitNodeStorage storage = new SubmitNodeStorage();
        new HumanoidArmorLayer<>().submit(new PoseStack(), storage, 0, state);
        storage.renderAll(buffers);
        assertTrue(glintTexture().toString().matches("prisms:glint/\\d+_armor"));

        state.equipment.put(EquipmentSlot.CHEST, gear(Items.DIAMOND_CHESTPLATE, null));
        new HumanoidArmorLayer<>().submit(new PoseStack(), storage, 0, state);
        storage.renderAll(buffers);
        assertTrue(buffers.startedBuilders.containsKey(RenderTypes.armorCutoutNoCullGlint()));
    }

    @Test
    void prismItemUsesItsPrismsOwnModelWhereOneIsLoaded() {
        // The aurora prism has a model loaded under the example namespace, so its item uses that
        // model; ember has none, so the resolver keeps the item's own prisms:item/prism.
        assertEquals(Identifier.parse("example:item/aurora_prism"), render(PrismItem.create(Examples.prism("aurora")), buffers).model);
        assertEquals(Identifier.parse("prisms:item/prism"), render(PrismItem.create(Examples.prism("ember")), buffers).model);
    }

    @Test
    void prismItemIsTintedByItsPrismsItemColour() {
        // Tint layer 0 is the prism's item colour made opaque. With the clock at zero, ember's
        // equals colorAt(0) with full alpha, obsidian's is a fixed value, and a prism item with no
        // component is white.
        assertEquals(0xFF000000 | Examples.prism("ember").value().colorAt(0),
                render(PrismItem.create(Examples.prism("ember")), buffers).tintLayers[0]);
        assertEquals(0xFF5A3D7A, render(PrismItem.create(Examples.prism("obsidian")), buffers).tintLayers[0]);
        assertEquals(0xFFFFFFFF, render(new ItemStack(PrismRegistries.PRISM_ITEM), buffers).tintLayers[0]);
    }

    @Test
    void gearTooltipNamesItsPrismUnderTheItemName() {
        // Gear carrying a prism gets a "Prism: Ember" line right after its name, while the prism
        // item itself never gets a "Prism:" line.
        List<Component> lines = gear(Items.DIAMOND_SWORD, Examples.prism("ember"))
                .getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL);
        assertEquals(List.of("item.minecraft.diamond_sword", "Prism: Ember"), lines.stream().map(Component::getString).toList());
        assertTrue(PrismItem.create(Examples.prism("ember")).getTooltipLines(Item.TooltipContext.EMPTY, null, TooltipFlag.NORMAL)
                .stream().noneMatch(line -> line.getString().startsWith("Prism:")));
    }
}
