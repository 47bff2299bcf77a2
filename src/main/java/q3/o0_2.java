package q3;

/** ExoPlayer's playback info under its R8 name: {@code l} play-when-ready, {@code m} its change reason, {@code o} its playback parameters. */
public class o0_2 {
    public boolean l;
    public int m;
    /** Its playback parameters. */
    public g3.i0_2 o;

    /** Whether the player is playing (play-when-ready). */
    public boolean k() {
        return l;
    }
}
