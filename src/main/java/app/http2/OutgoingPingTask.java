/*
 * Runs as a deferred task that writes an outgoing PING frame with ack=false and fails the whole
 * connection if the write throws IOException.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

public final class OutgoingPingTask extends LambdaBase implements Function0 {
    public final Http2Connection connection;

    public OutgoingPingTask(Http2Connection http2Connection) {
        super(0);
        connection = http2Connection;
    }

    @Override
    public final Object invoke() {
        Http2Connection http2Connection = connection;
        try {
            // Sends the fixed payload pair (2, 0); PingReplyTask uses the same writer call with
            // ack=true.
            http2Connection.writer.ping(2, 0, false);
        } catch (IOException e) {
            http2Connection.failConnection(e);
        }
        return Unit.INSTANCE;
    }
}
