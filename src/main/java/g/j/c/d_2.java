package g.j.c;

/**
 * Kotlin's DefaultConstructorMarker under its R8 name: the last parameter of a constructor with
 * default values, always passed as null.
 */
public final class d_2 {
    private d_2() {
    }
}
