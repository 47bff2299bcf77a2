package session;

/** Holds a session's observer for the callback SessionRunner runs. */
public class SessionHolder {
    public static class Callback {
        public final SessionObserver outer;

        public Callback(SessionObserver outer) {
            this.outer = outer;
        }
    }
}
