/*
 * Lifecycle adapter that passes ON_DESTROY events to ConnectionUtil.onDestroy and ignores every
 * other event.
 */
package com.ixtania.music.utils;

import androidx.lifecycle.GeneratedAdapter;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MethodCallsLogger;

public class ConnectionUtil_LifecycleAdapter implements GeneratedAdapter {
    public final ConnectionUtil connectionUtil;

    public ConnectionUtil_LifecycleAdapter(ConnectionUtil connectionUtil) {
        this.connectionUtil = connectionUtil;
    }

    @Override // androidx.lifecycle.GeneratedAdapter
    public final void callMethods(LifecycleOwner source, Lifecycle.Event event, boolean onAny, MethodCallsLogger logger) {
        boolean hasLogger = logger != null;
        // Calls flagged onAny are skipped, because this adapter only dispatches an event-specific
        // handler.
        if (onAny) {
            return;
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // With a logger present, approveCall decides whether onDestroy runs; without one the
            // call is always made.
            if (!hasLogger || logger.approveCall("onDestroy", 1)) {
                this.connectionUtil.onDestroy();
            }
        }
    }
}
