// Stand-in for Brigadier's ArgumentType.
package com.mojang.brigadier.arguments;

public interface ArgumentType<T> {
    T parse(String word);

    /** The value, or an error naming the bound that it crosses. */
    static <T extends Comparable<T>> T bounded(String kind, T value, T min, T max) {
        if (value.compareTo(min) < 0) {
            throw new IllegalArgumentException(kind + " must not be less than " + min + ", found " + value);
        }
        if (value.compareTo(max) > 0) {
            throw new IllegalArgumentException(kind + " must not be more than " + max + ", found " + value);
        }
        return value;
    }
}
