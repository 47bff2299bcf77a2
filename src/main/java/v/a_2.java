package v;

/** A result handed to a callback, under its R8 name. */
public class a_2 {
    /** The result code. */
    public int a;
}
