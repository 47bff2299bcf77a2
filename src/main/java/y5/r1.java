package y5;

/** media3's controller listener event under its R8 name (carries nothing). */
public class r1 {
}
