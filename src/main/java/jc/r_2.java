package jc;

/** Guava's AbstractFuture state under its R8 name: {@code a} its value (a {@link a_2.b_2} once cancelled). */
public class r_2 {
    public volatile Object a;
}
