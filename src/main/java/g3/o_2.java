package g3;

/** media3's flag set under its R8 name: the event flags reported together. */
public class o_2 {
    public final android.util.SparseBooleanArray a = new android.util.SparseBooleanArray();
}
