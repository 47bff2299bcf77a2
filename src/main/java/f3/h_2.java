package f3;

/** media3's playback info under its R8 name: {@code r} its tracks and {@code s} its available commands, as its listeners get them. */
public class h_2 {
    public androidx.media3.common.Tracks r;
    public g3.j0_2.a_2 s;
}
