/*
 * Runs as a deferred task that answers a received PING by echoing its two payload ints back in an
 * ack frame. An IOException while writing fails the whole connection, not just this reply.
 */
package app.http2;

import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

public final class PingReplyTask extends LambdaBase implements Function0 {
    public final Http2Connection connection;
    public final int payload1;
    public final int payload2;

    public PingReplyTask(Http2Connection http2Connection, int i, int i2) {
        super(0);
        connection = http2Connection;
        payload1 = i;
        payload2 = i2;
    }

    @Override
    public final Object invoke() {
        int i = payload1;
        int i2 = payload2;
        Http2Connection http2Connection = connection;
        try {
            // ack=true marks the frame as a reply, unlike OutgoingPingTask, which sends ack=false.
            http2Connection.writer.ping(i, i2, true);
        } catch (IOException e) {
            http2Connection.failConnection(e);
        }
        return Unit.INSTANCE;
    }
}
