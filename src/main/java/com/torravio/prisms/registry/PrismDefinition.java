package com.torravio.prisms.registry;

import com.torravio.prisms.Prisms;
import com.mojang.datafixers.util.Either;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.core.registries.codec.RegistryFileCodec;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.ComponentSerialization;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.util.Mth;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.level.Level;

/**
 * A prism: a set of smoothly cycling colors plus its tint, ordering and loot settings.
 *
 * @param description    description text of this prism
 * @param colors         colors to cycle between, in {@code #RRGGBB} hex
 * @param cycleSeconds   seconds for the full palette loop
 * @param treasure       treasure flag of this prism
 * @param itemTint       fixed item color; follows the current color when absent
 * @param blend          tint-layer blend ({@code add} or {@code darken})
 * @param intensity      tint-layer strength
 * @param sortOrder      creative-tab order (lower first)
 * @param loot           optional loot-table injections
 */
public record PrismDefinition(
	Component description,
	List<Integer> colors,
	float cycleSeconds,
	boolean treasure,
	Optional<Integer> itemTint,
	BlendMode blend,
	float intensity,
	int sortOrder,
	List<PrismLoot> loot
) {
	public static final ResourceKey<Registry<PrismDefinition>> REGISTRY_KEY =
		ResourceKey.createRegistryKey(Prisms.id("prism"));

	// accepts integers as well as "#RRGGBB", "0xRRGGBB" and bare hex strings
	public static final Codec<Integer> COLOR_CODEC = Codec.either(Codec.INT, Codec.STRING)
		.comapFlatMap(
			either -> either.map(DataResult::success, PrismDefinition::parseHex),
			color -> Either.right(String.format("#%06X", color & 0xFFFFFF))
		);

	/**
	 * An empty list is rejected here because colorAt reads index 0 and takes every index modulo
	 * the list size.
	 */
	private static final Codec<List<Integer>> COLORS_CODEC = COLOR_CODEC.listOf()
		.validate(list -> list.isEmpty()
			? DataResult.error(() -> "A prism needs at least one color")
			: DataResult.success(list));

	/**
	 * Bounds are enforced only when data files are read: cycle_seconds 0.05 to 600 (default 4),
	 * intensity 0 to 4 (default 1), chance 0 to 1.
	 */
	public static final Codec<PrismDefinition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
		ComponentSerialization.CODEC.fieldOf("description").forGetter(PrismDefinition::description),
		COLORS_CODEC.fieldOf("colors").forGetter(PrismDefinition::colors),
		Codec.floatRange(0.05F, 600.0F).optionalFieldOf("cycle_seconds", 4.0F).forGetter(PrismDefinition::cycleSeconds),
		Codec.BOOL.optionalFieldOf("treasure", false).forGetter(PrismDefinition::treasure),
		COLOR_CODEC.optionalFieldOf("item_tint").forGetter(PrismDefinition::itemTint),
		BlendMode.CODEC.optionalFieldOf("blend", BlendMode.ADD).forGetter(PrismDefinition::blend),
		Codec.floatRange(0.0F, 4.0F).optionalFieldOf("intensity", 1.0F).forGetter(PrismDefinition::intensity),
		Codec.INT.optionalFieldOf("sort_order", 1000).forGetter(PrismDefinition::sortOrder),
		PrismLoot.CODEC.listOf().optionalFieldOf("loot", List.of()).forGetter(PrismDefinition::loot)
	).apply(instance, PrismDefinition::new));

	// loot entries are not sent to clients
	public static final Codec<PrismDefinition> NETWORK_CODEC = RecordCodecBuilder.create(instance -> instance.group(
		ComponentSerialization.CODEC.fieldOf("description").forGetter(PrismDefinition::description),
		COLORS_CODEC.fieldOf("colors").forGetter(PrismDefinition::colors),
		Codec.FLOAT.optionalFieldOf("cycle_seconds", 4.0F).forGetter(PrismDefinition::cycleSeconds),
		Codec.BOOL.optionalFieldOf("treasure", false).forGetter(PrismDefinition::treasure),
		COLOR_CODEC.optionalFieldOf("item_tint").forGetter(PrismDefinition::itemTint),
		BlendMode.CODEC.optionalFieldOf("blend", BlendMode.ADD).forGetter(PrismDefinition::blend),
		Codec.FLOAT.optionalFieldOf("intensity", 1.0F).forGetter(PrismDefinition::intensity),
		Codec.INT.optionalFieldOf("sort_order", 1000).forGetter(PrismDefinition::sortOrder)
	).apply(instance, (description, colors, cycleSeconds, treasure, itemTint, blend, intensity, sortOrder) ->
		new PrismDefinition(description, colors, cycleSeconds, treasure, itemTint, blend, intensity, sortOrder, List.of())));

	/**
	 * Allowing inline means a stack may hold either a registry id or a full definition written in
	 * place.
	 */
	public static final Codec<Holder<PrismDefinition>> ENTRY_CODEC =
		RegistryFileCodec.create(REGISTRY_KEY, CODEC, true);

	/**
	 * Registered entries travel by id. Direct holders go through NETWORK_CODEC, so their loot
	 * arrives as an empty list.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Holder<PrismDefinition>> ENTRY_STREAM_CODEC =
		ByteBufCodecs.holder(REGISTRY_KEY, ByteBufCodecs.fromCodecWithRegistries(NETWORK_CODEC));

	/**
	 * "#" is stripped first and "0x" second, so "#0x" prefixes pass too. For example, "#FF8800"
	 * parses to 0xFF8800.
	 */
	private static DataResult<Integer> parseHex(String input) {
		String hex = input.startsWith("#") ? input.substring(1) : input;
		if (hex.startsWith("0x") || hex.startsWith("0X")) {
			hex = hex.substring(2);
		}
		try {
			// Exactly six digits are required, so the 3-digit shorthand and 8-digit alpha forms
			// are rejected.
			if (hex.length() != 6) throw new NumberFormatException();
			return DataResult.success(Integer.parseInt(hex, 16));
		} catch (NumberFormatException ex) {
			return DataResult.error(() -> "Invalid color '" + input + "', expected #RRGGBB");
		}
	}

	/**
	 * The cycling color at a point in time, smoothly interpolated between the
	 * palette entries. Pure function of time.
	 */
	public int colorAt(long timeMs) {
		int size = this.colors.size();
		if (size == 1) {
			return this.colors.get(0);
		}
		// The 50 ms floor matches the 0.05 s codec minimum and keeps the modulo divisor positive.
		// The network codec does not bound this value.
		long cycleMs = Math.max(50, (long) (this.cycleSeconds * 1000));
		// With 3 colors, a 4 s cycle and a time of 5000 ms, this gives 1000/4000*3 = 0.75, so
		// index is 0 and t is 0.75. Smoothstep then makes t 0.84375.
		float pos = ((float) (timeMs % cycleMs) / cycleMs) * size;
		int index = (int) pos;
		float t = pos - index;
		t = t * t * (3 - 2 * t); // smoothstep: slower color change near the palette entries
		// The wrap on index + 1 makes the last color blend back into the first, so the loop has no
		// jump. The wrap on index covers pos rounding up to size.
		return lerpColor(t, this.colors.get(index % size), this.colors.get((index + 1) % size));
	}

	/**
	 * A fixed tint always wins, and then timeMs is ignored.
	 */
	public int itemColor(long timeMs) {
		return this.itemTint
			.orElseGet(() -> colorAt(timeMs));
	}

	/**
	 * Channels are interpolated separately and truncated. For example, t = 0.5 from 0xFF0000 to
	 * 0x0000FF gives 0x7F007F. Alpha is dropped.
	 */
	public static int lerpColor(float t, int from, int to) {
		int r = (int) Mth.lerp(t, from >> 16 & 0xFF, to >> 16 & 0xFF);
		int g = (int) Mth.lerp(t, from >> 8 & 0xFF, to >> 8 & 0xFF);
		int b = (int) Mth.lerp(t, from & 0xFF, to & 0xFF);
		return r << 16 | g << 8 | b;
	}

	/**
	 * The ids are the strings written in the "blend" field.
	 */
	public enum BlendMode implements StringRepresentable {
		ADD("add"),
		DARKEN("darken");

		public static final Codec<BlendMode> CODEC = StringRepresentable.fromEnum(BlendMode::values);
		private final String id;

		BlendMode(String id) {
			this.id = id;
		}

		@Override
		public String getSerializedName() {
			return this.id;
		}
	}

	/**
	 * Loot tables that may contain this prism, with an optional dimension and a chance.
	 */
	public record PrismLoot(List<Identifier> tables, Optional<ResourceKey<Level>> dimension, float chance) {
		public static final Codec<PrismLoot> CODEC = RecordCodecBuilder.create(instance -> instance.group(
			Identifier.CODEC.listOf().optionalFieldOf("tables", List.of()).forGetter(PrismLoot::tables),
			ResourceKey.codec(Registries.DIMENSION).optionalFieldOf("dimension").forGetter(PrismLoot::dimension),
			Codec.floatRange(0, 1).fieldOf("chance").forGetter(PrismLoot::chance)
		).apply(instance, PrismLoot::new));

		/**
		 * Empty {@code tables} means "every loot table whose path starts with
		 * {@code chests/}".
		 */
		public boolean appliesTo(Identifier tableId) {
			// The chests/ match ignores the namespace. Dimension is not checked here.
			return this.tables.isEmpty() ? tableId.getPath().startsWith("chests/") : this.tables.contains(tableId);
		}
	}
}
