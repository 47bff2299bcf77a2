package app.async;

/** A player's error event; a fatal one ends playback. */
public class ErrorPlayerEvent extends PlayerEvent {
    private final boolean fatal;

    public ErrorPlayerEvent(boolean fatal) {
        this.fatal = fatal;
    }

    public boolean isFatal() {
        return fatal;
    }
}
