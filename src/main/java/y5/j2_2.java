package y5;

/** media3's library session implementation under its R8 name. */
public class j2_2 extends w2_2 {
}
