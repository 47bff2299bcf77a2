package app.async;

/** One event a player reports to its {@link PlayerEvents.EventListener}s. */
public class PlayerEvent {
    /** Set once the event is released; a released event is not dispatched. */
    public boolean released;

    /** The events queued for the player's listeners, each with its flag. */
    public final PlayerEventQueue eventQueue = new PlayerEventQueue();
}
