package ka;

/**
 * The transport runtime's work initializer under its R8 name: {@code b} its event store, whose
 * {@code J} answers the contexts that hold events; {@code c} its scheduler, whose {@code a}
 * schedules a context's upload (with the attempt number).
 */
public class j_2 {
    public final Store b;
    public final Scheduler c;

    public j_2(Store store, Scheduler scheduler) {
        this.b = store;
        this.c = scheduler;
    }

    public interface Store {
        Iterable<?> J();
    }

    public interface Scheduler {
        void a(Object context, int attempt);
    }
}
