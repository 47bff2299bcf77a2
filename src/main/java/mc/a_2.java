package mc;

/** The A/B testing library's exception under its R8 name. */
public class a_2 extends Exception {
    public a_2(String message) {
        super(message);
    }
}
