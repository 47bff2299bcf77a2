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

    /** The commands the session allows, those a controller asked for, and what both allow. */
    public app.dispatch5.PlayerController.CommandSet baseCommands;
    public app.dispatch5.PlayerController.CommandSet requestedCommands;
    public app.dispatch5.PlayerController.CommandSet effectiveCommands;
    /** The custom layout's items, and the allowed ones the controller is shown. */
    public java.util.List<Item> primaryItems = new java.util.ArrayList<>();
    public java.util.List<Item> secondaryItems = new java.util.ArrayList<>();
    public java.util.List<Item> resolvedItems = new java.util.ArrayList<>();
    /** The event's listeners, each told of the numbered events sent to it. */
    public final Listeners listeners = new Listeners();
    private final Controller controller = new Controller();

    public boolean isActive() {
        return !released;
    }

    public Controller getController() {
        return controller;
    }

    public static app.dispatch5.PlayerController.CommandSet intersect(
            app.dispatch5.PlayerController.CommandSet base, app.dispatch5.PlayerController.CommandSet requested) {
        return base == null ? new app.dispatch5.PlayerController.CommandSet(java.util.Collections.emptySet()) : base.intersect(requested);
    }

    /** One custom layout item and the command it needs. */
    public static final class Item {
        public final int command;

        public Item(int command) {
            this.command = command;
        }
    }

    /** The listeners of the event, told in order of each numbered event. */
    public static final class Listeners {
        public final java.util.List<PlayerEvents.Listener> all = new java.util.ArrayList<>();

        public void sendEvent(int id, Object event) {
            for (PlayerEvents.Listener listener : all) {
                listener.onEvent(eventOf(event));
            }
        }
    }

    private static PlayerEvent eventOf(Object event) {
        return event instanceof StateNotifier ? ((StateNotifier) event).event : null;
    }

    /** The player the event's session runs on: its looper, and the queue of its pending notices. */
    public static final class Controller {
        public final Queue listenerQueue = new Queue();

        public android.os.Looper getLooper() {
            return android.os.Looper.getMainLooper();
        }
    }

    /** Pending notices of the player, sent when flushed. */
    public static final class Queue {
        public final java.util.List<Runnable> pending = new java.util.ArrayList<>();

        public void flush() {
            java.util.List<Runnable> now = new java.util.ArrayList<>(pending);
            pending.clear();
            for (Runnable r : now) {
                r.run();
            }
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

    /** The events queued for the player's listeners, each with its flag. */
    public final PlayerEventQueue eventQueue = new PlayerEventQueue();
}
