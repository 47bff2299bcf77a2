package session;

import kotlin.jvm.functions.Function0;

/** Observes a session; its action gives the model state SessionRunner returns. */
public class SessionObserver {
    public final Function0<?> action;

    public SessionObserver(Function0<?> action) {
        this.action = action;
    }
}
