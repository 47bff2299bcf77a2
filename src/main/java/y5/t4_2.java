package y5;

/** media3's session player wrapper under its R8 name: its player commands by R8 name. */
public interface t4_2 {
    void L();

    void Y();

    void H();

    void x();
}
