/*
 * Runs as a deferred callback that hands a newly opened HTTP/2 stream to the connection's
 * listener. If the listener throws IOException, the failure is logged under the connection's name
 * and the stream is closed with PROTOCOL_ERROR.
 */
package app.http2;

import java.io.IOException;

import platform.Platform;
import okhttp3.internal.http2.ErrorCode;
import okhttp3.internal.http2.Http2Stream;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import runtime.LambdaBase;

public final class ListenerTask extends LambdaBase implements Function0 {
    public final Http2Connection connection;
    public final Http2Stream stream;

    public ListenerTask(Http2Connection http2Connection, Http2Stream http2Stream) {
        super(0);
        connection = http2Connection;
        stream = http2Stream;
    }

    @Override
    public final Object invoke() {
        try {
            connection.listener.onStream(stream);
        } catch (IOException e) {
            Platform.log(4, "Http2Connection.Listener failure for " + connection.name, e);
            try {
                // A second IOException from close is swallowed, so invoke still returns normally
                // and the failure does not escape the task.
                stream.close(ErrorCode.PROTOCOL_ERROR, e);
            } catch (IOException e2) {
            }
        }
        return Unit.INSTANCE;
    }
}
