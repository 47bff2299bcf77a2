package app.async;

/** What reports a player's events. */
public final class PlayerEventSource {
    private PlayerEventSource() {
    }

    /** A listener handed to a player event's handler when it is made. */
    public interface Listener {
    }
}
