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

    /** Told of the commands a controller now asks for, with the event that holds its session's commands. */
    public interface ControllerListener {
        void updatePlayerState(PlayerEvent event);
    }
}
