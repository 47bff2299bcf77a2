package jc;

/** Guava's AbstractFuture under its R8 name: {@code b_2} the value a cancelled future holds. */
public final class a_2 {
    private a_2() {}

    public static final class b_2 {
        public final boolean wasInterrupted;

        public b_2(boolean wasInterrupted) {
            this.wasInterrupted = wasInterrupted;
        }
    }
}
