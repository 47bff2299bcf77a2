package ka;

/** The transport runtime's uploader under its R8 name: {@code c} its event store, whose {@code w} marks events sent. */
public class h_2 {
    public final Store c;

    public h_2(Store store) {
        this.c = store;
    }

    /** The event store as the uploader uses it. */
    public interface Store {
        void w(Iterable<?> events);
    }
}
