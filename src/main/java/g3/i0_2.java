package g3;

/** media3's playback parameters under their R8 name: {@code a} the speed, {@code b} the pitch, {@code e}/{@code f} their bundle keys. */
public class i0_2 {
    public static final String e = "0";
    public static final String f = "1";
    public final float a;
    public final float b;

    public i0_2(float speed, float pitch) {
        this.a = speed;
        this.b = pitch;
    }
}
