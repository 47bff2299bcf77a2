package c4;

/** media3's codec info under its R8 name: {@code b} its MIME type; {@code c} whether it takes a format. */
public class l_2 {
    public String b;

    public boolean c(g3.r_2 format, boolean checkPerformance) {
        return b != null && b.equals(format.n);
    }
}
