/*
 * A mutable holder for a single push message listener, which is null until assigned.
 */
package app.push.actions;

import com.moengage.pushbase.push.PushMessageListener;

public final class PushListenerHolder {
    public PushMessageListener listener;
}
