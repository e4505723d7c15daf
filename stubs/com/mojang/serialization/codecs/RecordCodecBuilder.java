// Stand-in for DataFixerUpper's RecordCodecBuilder: a record read and written field by field.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.datafixers.util.Function8;
import com.mojang.datafixers.util.Function9;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.MapCodec;

import java.util.List;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> codec, Function<O, F> getter) {

    public static <O> Codec<O> create(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return mapCodec(builder).codec();
    }

    public static <O> MapCodec<O> mapCodec(Function<Instance<O>, RecordCodecBuilder<O, O>> builder) {
        return builder.apply(new Instance<>()).codec();
    }

    @SuppressWarnings("unchecked")
    static <O> RecordCodecBuilder<O, O> combine(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> constructor) {
        return new RecordCodecBuilder<>(MapCodec.of((ops, in) -> {
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                DataResult<?> result = fields.get(i).codec().read(ops, in);
                if (result.isError()) return DataResult.error(result.error().get()::message);
                values[i] = result.getOrThrow();
            }
            return DataResult.success(constructor.apply(values));
        }, (ops, value, into) -> {
            for (RecordCodecBuilder<O, ?> field : fields) {
                RecordCodecBuilder<O, Object> f = (RecordCodecBuilder<O, Object>) field;
                DataResult<?> result = f.codec().write(ops, f.getter().apply(value), into);
                if (result.isError()) return DataResult.error(result.error().get()::message);
            }
            return DataResult.success(into);
        }), Function.identity());
    }

    /**
     * Offers group with 1, 2, 3, 8 or 9 fields only, while DataFixerUpper's Instance has every
     * arity up to 16.
     */
    @SuppressWarnings("unchecked")
    public static final class Instance<O> {
        public <A> P1<O, A> group(RecordCodecBuilder<O, A> a) {
            return (i, f) -> combine(List.of(a), v -> f.apply((A) v[0]));
        }

        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return (i, f) -> combine(List.of(a, b), v -> f.apply((A) v[0], (B) v[1]));
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return (i, f) -> combine(List.of(a, b, c), v -> f.apply((A) v[0], (B) v[1], (C) v[2]));
        }

        public <A, B, C, D, E, F, G, H> P8<O, A, B, C, D, E, F, G, H> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h) {
            return (i, fn) -> combine(List.of(a, b, c, d, e, f, g, h), v -> fn.apply((A) v[0], (B) v[1], (C) v[2],
                    (D) v[3], (E) v[4], (F) v[5], (G) v[6], (H) v[7]));
        }

        public <A, B, C, D, E, F, G, H, I> P9<O, A, B, C, D, E, F, G, H, I> group(
                RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c, RecordCodecBuilder<O, D> d,
                RecordCodecBuilder<O, E> e, RecordCodecBuilder<O, F> f, RecordCodecBuilder<O, G> g, RecordCodecBuilder<O, H> h,
                RecordCodecBuilder<O, I> i) {
            return (in, fn) -> combine(List.of(a, b, c, d, e, f, g, h, i), v -> fn.apply((A) v[0], (B) v[1], (C) v[2],
                    (D) v[3], (E) v[4], (F) v[5], (G) v[6], (H) v[7], (I) v[8]));
        }
    }

    public interface P1<O, A> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function<A, O> function);
    }

    public interface P2<O, A, B> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, BiFunction<A, B, O> function);
    }

    public interface P3<O, A, B, C> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function3<A, B, C, O> function);
    }

    public interface P8<O, A, B, C, D, E, F, G, H> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function8<A, B, C, D, E, F, G, H, O> function);
    }

    public interface P9<O, A, B, C, D, E, F, G, H, I> {
        RecordCodecBuilder<O, O> apply(Instance<O> instance, Function9<A, B, C, D, E, F, G, H, I, O> function);
    }
}
