package app.async;

/** media3's player info under its R8 name: {@code m} the value its listeners get. */
public class p4_2 {
    public Object m;
    /** The player's state its listeners get. */
    public Object n;
}
