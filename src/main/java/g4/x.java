package g4;

/** media3's load event dispatch under its R8 name: {@code b_2} is a load's response, its code b and message c. */
public class x {
    public static class b_2 {
        public final int b;
        public final String c;

        public b_2(int code, String message) {
            this.b = code;
            this.c = message;
        }
    }
}
