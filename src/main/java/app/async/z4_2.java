package app.async;

/** media3's session result under its R8 name: {@code a} its result code (0 success, -100 session gone). */
public class z4_2 {
    public final int a;

    public z4_2(int resultCode) {
        this.a = resultCode;
    }
}
