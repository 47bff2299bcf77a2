package app.async;

/** One event a player reports to its {@link PlayerEvents.EventListener}s. */
public class PlayerEvent {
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
}
