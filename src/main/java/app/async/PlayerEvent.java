package app.async;

/** One event a player reports to its {@link PlayerEvents.EventListener}s. */
public class PlayerEvent {
    /**
     * A controller's view of the player: its state, an update held back while requests are
     * outstanding (with what it left out), and the commands a merge may read.
     */
    public PlaybackTimeline currentState = new PlaybackTimeline();
    public PlaybackTimeline pendingState;
    public PlaybackTimeline.Listener pendingListener;
    public androidx.media3.common.Player.Commands mergeFlags = androidx.media3.common.Player.Commands.EMPTY;
    public final java.util.ArrayDeque<Object> pendingRequests = new java.util.ArrayDeque<>();
    public boolean connected;
    public final java.util.List<StateListener> stateListeners = new java.util.ArrayList<>();

    /** Told of a state change, with the reason of each part that changed (null: unchanged). */
    public interface StateListener {
        void onStateChanged(PlaybackTimeline previous, PlaybackTimeline current, Integer timelineChangeReason,
                            Integer playWhenReadyReason, Integer discontinuityReason, Integer itemTransitionReason);
    }

    public boolean isConnected() {
        return connected;
    }

    public void notifyStateChanged(PlaybackTimeline previous, PlaybackTimeline current, Integer timelineChangeReason,
                                   Integer playWhenReadyReason, Integer discontinuityReason, Integer itemTransitionReason) {
        for (StateListener listener : new java.util.ArrayList<>(stateListeners)) {
            listener.onStateChanged(previous, current, timelineChangeReason, playWhenReadyReason,
                    discontinuityReason, itemTransitionReason);
        }
    }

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
