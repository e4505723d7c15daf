// Stand-in for DataFixerUpper's Codec: reads and writes Gson JSON, failing with a DataResult error.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Either;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.function.BiFunction;
import java.util.function.Function;
import java.util.function.Predicate;

public interface Codec<A> {
    Codec<Integer> INT = primitive("a number", JsonPrimitive::isNumber, p -> p.getAsNumber().intValue());
    Codec<Float> FLOAT = primitive("a number", JsonPrimitive::isNumber, p -> p.getAsNumber().floatValue());
    Codec<Boolean> BOOL = primitive("a boolean", JsonPrimitive::isBoolean, JsonPrimitive::getAsBoolean);
    Codec<String> STRING = primitive("a string", JsonPrimitive::isString, JsonPrimitive::getAsString);

    /**
     * The ops argument is ignored, and parse casts its input to a Gson JsonElement, so this stub
     * reads and writes only JSON. DataFixerUpper's Codec instead works in whatever format the
     * given DynamicOps describe.
     */
    DataResult<A> read(DynamicOps<?> ops, JsonElement input);

    DataResult<JsonElement> write(DynamicOps<?> ops, A value);

    default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
        return read(ops, (JsonElement) input);
    }

    @SuppressWarnings("unchecked")
    default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A value) {
        return (DataResult<T>) write(ops, value);
    }

    static <A> Codec<A> of(BiFunction<DynamicOps<?>, JsonElement, DataResult<A>> reader,
                           BiFunction<DynamicOps<?>, A, DataResult<JsonElement>> writer) {
        return new Codec<>() {
            @Override
            public DataResult<A> read(DynamicOps<?> ops, JsonElement input) {
                return reader.apply(ops, input);
            }

            @Override
            public DataResult<JsonElement> write(DynamicOps<?> ops, A value) {
                return writer.apply(ops, value);
            }
        };
    }

    private static <A> Codec<A> primitive(String what, Predicate<JsonPrimitive> is, Function<JsonPrimitive, A> get) {
        return of((ops, in) -> in instanceof JsonPrimitive p && is.test(p)
                        ? DataResult.success(get.apply(p)) : DataResult.error(() -> "Not " + what + ": " + in),
                (ops, value) -> DataResult.success(value instanceof Number n ? new JsonPrimitive(n)
                        : value instanceof Boolean b ? new JsonPrimitive(b) : new JsonPrimitive(value.toString())));
    }

    default <S> Codec<S> comapFlatMap(Function<? super A, DataResult<S>> to, Function<? super S, ? extends A> from) {
        return of((ops, in) -> read(ops, in).flatMap(to), (ops, value) -> write(ops, from.apply(value)));
    }

    default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
    }

    default Codec<A> validate(Function<A, DataResult<A>> check) {
        return of((ops, in) -> read(ops, in).flatMap(check), (ops, value) -> check.apply(value).flatMap(a -> write(ops, a)));
    }

    default Codec<List<A>> listOf() {
        return of((ops, in) -> {
            if (!(in instanceof JsonArray array)) return DataResult.error(() -> "Not a list: " + in);
            List<A> list = new ArrayList<>();
            for (JsonElement element : array) {
                DataResult<A> result = read(ops, element);
                if (result.isError()) return DataResult.error(result.error().get()::message);
                list.add(result.getOrThrow());
            }
            return DataResult.success(List.copyOf(list));
        }, (ops, list) -> {
            JsonArray array = new JsonArray();
            for (A value : list) {
                DataResult<JsonElement> result = write(ops, value);
                if (result.isError()) return result;
                array.add(result.getOrThrow());
            }
            return DataResult.success(array);
        });
    }

    static <F, S> Codec<Either<F, S>> either(Codec<F> first, Codec<S> second) {
        return of((ops, in) -> {
            DataResult<F> left = first.read(ops, in);
            if (left.isSuccess()) return left.map(Either::left);
            DataResult<S> right = second.read(ops, in);
            if (right.isSuccess()) return right.map(Either::right);
            return DataResult.error(() -> "Failed to parse either. First: " + left.error().get().message()
                    + "; Second: " + right.error().get().message());
        }, (ops, either) -> either.map(f -> first.write(ops, f), s -> second.write(ops, s)));
    }

    static Codec<Float> floatRange(float min, float max) {
        return FLOAT.validate(range(min, max));
    }

    static Codec<Integer> intRange(int min, int max) {
        return INT.validate(range(min, max));
    }

    private static <N extends Number & Comparable<N>> Function<N, DataResult<N>> range(N min, N max) {
        return value -> value.compareTo(min) >= 0 && value.compareTo(max) <= 0 ? DataResult.success(value)
                : DataResult.error(() -> "Value " + value + " outside of range [" + min + ":" + max + "]");
    }

    default MapCodec<A> fieldOf(String name) {
        return MapCodec.of((ops, in) -> in.has(name) ? read(ops, in.get(name))
                        : DataResult.error(() -> "No key " + name + " in " + in),
                (ops, value, into) -> write(ops, value).map(json -> {
                    into.add(name, json);
                    return into;
                }));
    }

    default MapCodec<Optional<A>> optionalFieldOf(String name) {
        MapCodec<A> field = fieldOf(name);
        return MapCodec.of((ops, in) -> in.has(name) ? field.read(ops, in).map(Optional::of) : DataResult.success(Optional.empty()),
                (ops, value, into) -> value.isPresent() ? field.write(ops, value.get(), into) : DataResult.success(into));
    }

    default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
        return optionalFieldOf(name).xmap(value -> value.orElse(defaultValue),
                value -> value.equals(defaultValue) ? Optional.empty() : Optional.of(value));
    }
}
