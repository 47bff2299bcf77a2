package app.async;

/** A player listener that AppStartupListener hands an event to: it dispatches what it holds. */
public interface PlayerListener {
    void dispatch();
}
