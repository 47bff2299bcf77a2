package app.async;

/** One event a player reports to its {@link PlayerEvents.EventListener}s. */
public class PlayerEvent {
}
