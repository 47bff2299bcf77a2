package rp;

/**
 * A value a lambda shares with the code around it (Kotlin's Ref.ObjectRef, under the R8 name the
 * callers use): the value is {@code a}.
 */
public final class b0_2<T> {
    public T a;
}
