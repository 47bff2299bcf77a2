package g3;

/** media3's playback parameters under their R8 name. */
public class h0_2 {
}
