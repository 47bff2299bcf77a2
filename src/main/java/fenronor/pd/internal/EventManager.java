package fenronor.pd.internal;

/** The sleep and POI side's access to the service's event dispatcher. */
public final class EventManager {
    public final EventDispatcher broker;

    public EventManager(EventDispatcher broker) {
        this.broker = broker;
    }
}
