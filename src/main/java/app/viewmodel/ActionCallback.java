/*
 * Emitter.Listener whose call ignores every argument and does nothing.
 */
package app.viewmodel;

import io.socket.emitter.Emitter;

public final class ActionCallback implements Emitter.Listener {
    public ActionCallback() {
    }

    @Override
    public final void call(Object... ys) {
    }
}
