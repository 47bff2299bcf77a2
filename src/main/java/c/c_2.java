package c;

/** A null check under its R8 name: {@code e} throws when the value is null. */
public final class c_2 {
    private c_2() {
    }

    public static Object e(Object value) {
        if (value == null) throw new NullPointerException();
        return value;
    }
}
