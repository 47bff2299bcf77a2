package p4;

/** media3's ExtractorOutput under its R8 name: {@code u} a track output by id and type, {@code s} the tracks are all known, {@code q} the seek map. */
public interface p_2 {
    i0_2 u(int id, int type);

    void s();

    void q(d0_2 seekMap);
}
