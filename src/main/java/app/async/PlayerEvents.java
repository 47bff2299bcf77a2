package app.async;

/** The listeners of a player's events. */
public final class PlayerEvents {
    private PlayerEvents() {
    }

    /** Hears each event the player reports. */
    public interface EventListener {
        void onPlayerEvent(PlayerEvent event);
    }

    /** Told of each event dispatched to it. */
    public interface Listener {
        void onEvent(PlayerEvent event);
    }

    /** Handed each listener of a controller with the set of events told together. */
    public interface ControllerListener {
        void runPlayerEvent(Object invocation, androidx.media3.common.FlagSet flags);
    }
}
