/*
 * Runs as a deferred callback that reports the peer's settings to the connection's listener.
 */
package app.http2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;
import kotlin.jvm.internal.Ref.ObjectRef;

public final class OnSettingsAction extends LambdaBase implements Function0 {
    public final Http2Connection connection;
    public final ObjectRef<Settings> peerSettings;

    public OnSettingsAction(Http2Connection http2Connection, ObjectRef<Settings> objectRef) {
        super(0);
        connection = http2Connection;
        peerSettings = objectRef;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = connection;
        // The settings are read from the shared ObjectRef when the task runs, not when it is
        // built, so the listener gets whatever element holds at that moment.
        http2Connection.listener.onSettings(http2Connection, peerSettings.element);
        return Unit.INSTANCE;
    }
}
