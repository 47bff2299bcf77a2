package z5;

/** The support library's media description under its R8 name: {@code a} its media id. */
public class z_2 {
    public String a;
}
