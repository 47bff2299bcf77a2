package app.async;

/** One event a player reports to its {@link PlayerEvents.EventListener}s. */
public class PlayerEvent {
    /** Set once the event is released; a released event is not dispatched. */
    public boolean released;

    /** Ready to be dispatched anew (before the listeners are told of an iteration's events). */
    public void clear() {
        released = false;
    }

    /** A task run for a connected controller's callback, with the request's sequence number. */
    public interface ControllerTask {
        void run(SessionCallbacks.Callback callback, int seq) throws android.os.RemoteException;
    }
}
