// Stand-in for DataFixerUpper's MapCodec: reads and writes the fields of one JSON object.
package com.mojang.serialization;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.function.BiFunction;
import java.util.function.Function;

public interface MapCodec<A> {
    /**
     * Reads from a Gson JsonObject and ignores ops, whereas DataFixerUpper's MapCodec reads the
     * MapLike of any format.
     */
    DataResult<A> read(DynamicOps<?> ops, JsonObject input);

    DataResult<JsonObject> write(DynamicOps<?> ops, A value, JsonObject into);

    interface Writer<A> {
        DataResult<JsonObject> write(DynamicOps<?> ops, A value, JsonObject into);
    }

    static <A> MapCodec<A> of(BiFunction<DynamicOps<?>, JsonObject, DataResult<A>> reader, Writer<A> writer) {
        return new MapCodec<>() {
            @Override
            public DataResult<A> read(DynamicOps<?> ops, JsonObject input) {
                return reader.apply(ops, input);
            }

            @Override
            public DataResult<JsonObject> write(DynamicOps<?> ops, A value, JsonObject into) {
                return writer.write(ops, value, into);
            }
        };
    }

    static <A> MapCodec<A> unit(A value) {
        return of((ops, in) -> DataResult.success(value), (ops, v, into) -> DataResult.success(into));
    }

    default <S> MapCodec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
        return of((ops, in) -> read(ops, in).map(to), (ops, value, into) -> write(ops, from.apply(value), into));
    }

    default <O> RecordCodecBuilder<O, A> forGetter(Function<O, A> getter) {
        return new RecordCodecBuilder<>(this, getter);
    }

    default Codec<A> codec() {
        return Codec.of((ops, in) -> in instanceof JsonObject object ? read(ops, object)
                        : DataResult.error(() -> "Not a map: " + in),
                (ops, value) -> write(ops, value, new JsonObject()).map(JsonElement.class::cast));
    }
}
