package g3;

/** media3's format under its R8 name: {@code n} its sample MIME type. */
public class r_2 {
    public String n;

    /** The format's builder: {@code e} sets its id. */
    public static final class a_2 {
        public String id;

        public a_2 e(String id) {
            this.id = id;
            return this;
        }
    }
}
