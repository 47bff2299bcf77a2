package fenronor.pd.internal;

/** The classification side's access to the service's event dispatcher. */
public final class EventHub {
    public final EventDispatcher dispatcher;

    public EventHub(EventDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }
}
