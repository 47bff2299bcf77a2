package collect;

/** What CollectorFactory builds for a session or one of its view models. */
public interface Collector {
}
