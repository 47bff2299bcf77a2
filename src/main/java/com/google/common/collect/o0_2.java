package com.google.common.collect;

/** Guava's ImmutableList under its R8 name: {@code e} the empty list. */
public final class o0_2<E> {
    public static final ImmutableList<Object> e = ImmutableList.of();

    private o0_2() {
    }
}
