// Stand-in for DataFixerUpper's Either: one of two values.
package com.mojang.datafixers.util;

import java.util.function.Function;

public record Either<L, R>(L leftValue, R rightValue, boolean isLeft) {
    public static <L, R> Either<L, R> left(L value) {
        return new Either<>(value, null, true);
    }

    public static <L, R> Either<L, R> right(R value) {
        return new Either<>(null, value, false);
    }

    public <T> T map(Function<? super L, ? extends T> left, Function<? super R, ? extends T> right) {
        return isLeft ? left.apply(leftValue) : right.apply(rightValue);
    }
}
