package androidx.media3.exoplayer;

/** An exoplayer callback under its R8 name: {@code a_2} a listener type with no member called here. */
public final class k_2 {
    private k_2() {
    }

    public interface a_2 {
    }
}
