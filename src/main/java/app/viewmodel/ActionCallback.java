package app.viewmodel;

import events.EventSource;

/**
 * Listener that accepts any event and ignores its arguments.
 */
public final class ActionCallback implements EventSource.EventListener {
    public ActionCallback() {
    }

    @Override
    public final void onEvent(Object[] ys) {
    }
}
