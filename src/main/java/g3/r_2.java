package g3;

/** media3's format under its R8 name: {@code n} its sample MIME type. */
public class r_2 {
    public String n;
}
