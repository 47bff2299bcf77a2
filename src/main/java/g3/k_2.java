package g3;

/** A media3 player state value under its R8 name. */
public class k_2 {
}
