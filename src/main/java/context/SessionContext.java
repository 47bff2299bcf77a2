package context;

import java.util.ArrayList;
import java.util.List;

import session.SessionObserver;

/**
 * A session's context: the observers that visited it, in order (ObserverDetacher and SessionRunner
 * hand it theirs).
 */
public class SessionContext {
    public final List<SessionObserver> visitors = new ArrayList<>();

    public void visit(SessionObserver observer) {
        visitors.add(observer);
    }
}
