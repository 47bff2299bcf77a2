package app.async;

import java.util.ArrayDeque;

/** The events a player queued for its listeners, each with its flag, taken in order. */
public final class PlayerEventQueue {
    private final ArrayDeque<Object[]> events = new ArrayDeque<>();

    public void post(int flag, Object event) {
        events.add(new Object[] {flag, event});
    }

    /** The oldest queued {flag, event}, or null when none waits. */
    public Object[] poll() {
        return events.poll();
    }
}
