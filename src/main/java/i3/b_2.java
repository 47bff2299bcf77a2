package i3;

/** media3's cue group under its R8 name: the cues shown at one time. */
public class b_2 {
}
