/*
 * Registers, as static fields, the prism data component, the prism item, two recipe serializers
 * and a creative tab, and makes the prism registry a synced dynamic registry. Java runs these
 * registrations when the class is first initialized, so calling init is enough to trigger them.
 * Item stacks carry a holder of a prism definition in the component. The tab builds its items from
 * whatever prism entries the registry holds when it is displayed.
 */
package com.torravio.prisms.registry;

import com.torravio.prisms.Prisms;
import com.torravio.prisms.item.PrismItem;
import com.torravio.prisms.recipe.PrismDuplicationRecipe;
import com.torravio.prisms.recipe.PrismSmithingRecipe;

import java.util.Comparator;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.fabricmc.fabric.api.event.registry.DynamicRegistries;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.RecipeSerializer;

public final class PrismRegistries {
	public static final ResourceKey<Registry<PrismDefinition>> PRISM = PrismDefinition.REGISTRY_KEY;

	// The prism payload carried by item stacks.
	public static final DataComponentType<Holder<PrismDefinition>> PRISM_COMPONENT = Registry.register(
		BuiltInRegistries.DATA_COMPONENT_TYPE,
		Prisms.id("prism"),
		DataComponentType.<Holder<PrismDefinition>>builder()
			.persistent(PrismDefinition.ENTRY_CODEC)
			.networkSynchronized(PrismDefinition.ENTRY_STREAM_CODEC)
			.cacheEncoding()
			.build()
	);

	public static final ResourceKey<Item> PRISM_ITEM_KEY = ResourceKey.create(Registries.ITEM, Prisms.id("prism"));

	/**
	 * Static fields initialize in source order, so PRISM_ITEM_KEY must stay above this line; setId
	 * receives that same key.
	 */
	public static final Item PRISM_ITEM = Registry.register(BuiltInRegistries.ITEM, PRISM_ITEM_KEY,
		new PrismItem(new Item.Properties().setId(PRISM_ITEM_KEY).stacksTo(64)));

	public static final RecipeSerializer<PrismSmithingRecipe> SMITHING_PRISM = Registry.register(
		BuiltInRegistries.RECIPE_SERIALIZER,
		Prisms.id("smithing_prism"),
		PrismSmithingRecipe.SERIALIZER
	);

	public static final RecipeSerializer<PrismDuplicationRecipe> PRISM_DUPLICATION = Registry.register(
		BuiltInRegistries.RECIPE_SERIALIZER,
		Prisms.id("prism_duplication"),
		PrismDuplicationRecipe.SERIALIZER
	);

	public static final CreativeModeTab TAB = Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB,
		Prisms.id("prisms"),
		FabricCreativeModeTab.builder()
			.title(Component.translatable("itemGroup.prisms"))
			.icon(() -> new ItemStack(PRISM_ITEM))
			.displayItems((params, output) -> params.holders().lookup(PRISM)
				.ifPresent(lookup -> lookup.listElements()
					.sorted(Comparator.comparingInt((Holder.Reference<PrismDefinition> entry) -> entry.value().sortOrder())
						.thenComparing(entry -> entry.key().identifier().toString()))
					.forEach(entry -> output.accept(PrismItem.create(entry)))))
			.build());

	private PrismRegistries() {
	}

	public static void init() {
		// Data files decode with the full codec, but clients receive NETWORK_CODEC, so client-side
		// definitions always have an empty loot list.
		DynamicRegistries.registerSynced(PRISM, PrismDefinition.CODEC, PrismDefinition.NETWORK_CODEC);
	}

	public static DataComponentType<Holder<PrismDefinition>> component() {
		return PRISM_COMPONENT;
	}
}
