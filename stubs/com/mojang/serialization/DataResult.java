// Stand-in for DataFixerUpper's DataResult: a value, or an error carrying its message.
package com.mojang.serialization;

import java.util.Optional;
import java.util.function.Function;
import java.util.function.Supplier;

public final class DataResult<R> {
    private final R value;
    private final Supplier<String> message;

    private DataResult(R value, Supplier<String> message) {
        this.value = value;
        this.message = message;
    }

    public static <R> DataResult<R> success(R value) {
        return new DataResult<>(value, null);
    }

    /**
     * An error here carries only its message and never a partial result, unlike DataFixerUpper's
     * DataResult, which can keep one.
     */
    public static <R> DataResult<R> error(Supplier<String> message) {
        return new DataResult<>(null, message);
    }

    public boolean isSuccess() {
        return message == null;
    }

    public boolean isError() {
        return message != null;
    }

    public Optional<R> result() {
        return isSuccess() ? Optional.ofNullable(value) : Optional.empty();
    }

    public Optional<Error<R>> error() {
        return isError() ? Optional.of(new Error<>(message)) : Optional.empty();
    }

    public R getOrThrow() {
        if (isError()) throw new IllegalStateException(message.get());
        return value;
    }

    public <T> DataResult<T> map(Function<? super R, ? extends T> function) {
        return isError() ? error(message) : success(function.apply(value));
    }

    public <T> DataResult<T> flatMap(Function<? super R, DataResult<T>> function) {
        return isError() ? error(message) : function.apply(value);
    }

    public record Error<R>(Supplier<String> messageSupplier) {
        public String message() {
            return messageSupplier.get();
        }
    }
}
