package com.google.common.collect;

/** Guava's ImmutableSet under its R8 name: {@code a_2} its builder, {@code f} builds it. */
public final class y_2 {
    /** ImmutableList's empty iterator: WebpExtractor reads it before the empty list {@code ImmutableList.of()}. */
    public static final b_2 b = new b_2();

    private y_2() {
    }

    public static final class b_2 {
        private b_2() {
        }
    }

    public static final class a_2 {
        private final ImmutableSet.Builder<Object> builder = ImmutableSet.builder();

        public a_2 add(Object value) {
            builder.add(value);
            return this;
        }

        public ImmutableSet<Object> f() {
            return builder.build();
        }
    }
}
