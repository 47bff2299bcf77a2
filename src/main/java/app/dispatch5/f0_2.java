package app.dispatch5;

/** media3's parser exception under its R8 name: data that could not be read. */
public class f0_2 extends java.io.IOException {
    public f0_2(String message) {
        super(message);
    }
}
