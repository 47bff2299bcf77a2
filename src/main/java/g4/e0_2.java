package g4;

/** media3's progressive media period under its R8 name: {@code e0} set once it is released. */
public class e0_2 {
    public boolean e0;
}
