package n3;

/** media3's cache writer under its R8 name. */
public final class i_2 {
    private i_2() {
    }

    /** Progress of a cache write: the request's length, the bytes cached, the bytes just cached. */
    public interface a_2 {
        void f(long requestLength, long bytesCached, long newBytesCached);
    }
}
