package f4;

/** ExoPlayer's media period callbacks under their R8 name. */
public final class d_2 {
    private d_2() {
    }

    /** A callback registered for a period's events. */
    public interface b_2<T> {
    }
}
