package pd;

/** Firebase's Event under its R8 name: its payload. */
public class a_2 {
    public final Object payload;

    public a_2(Object payload) {
        this.payload = payload;
    }
}
