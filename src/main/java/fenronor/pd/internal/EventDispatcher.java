package fenronor.pd.internal;

import fenronor.pd.service.userstate.EventSource;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The service's event dispatcher: each posted event goes to every subscriber in order. EventHub
 * and EventManager hand it to their callers.
 */
public final class EventDispatcher {
    public interface Subscriber {
        void onEvent(EventSource source, Object[] args);
    }

    private final CopyOnWriteArrayList<Subscriber> subscribers = new CopyOnWriteArrayList<>();

    public void subscribe(Subscriber subscriber) {
        subscribers.add(subscriber);
    }

    public void post(EventSource source, Object[] args) {
        for (Subscriber subscriber : subscribers) {
            subscriber.onEvent(source, args);
        }
    }
}
