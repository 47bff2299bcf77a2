package app.http2;

import java.io.IOException;

import okhttp3.internal.http2.Http2Stream;
import okhttp3.internal.http2.Http2Writer;
import okio.BufferedSink;

/**
 * OkHttp's HTTP/2 connection under the name the connection tasks use. The served one keeps its
 * listener, its name and failConnection internal or private, so this one holds them; its frames go
 * out through OkHttp's Http2Writer.
 */
public final class Http2Connection {
    public final String name;
    public final Listener listener;
    public final Writer writer;

    public Http2Connection(String name, Listener listener, BufferedSink sink) {
        this.name = name;
        this.listener = listener;
        this.writer = new Writer(new Http2Writer(sink, true));
    }

    /** A failed write ends the whole connection: its writer is closed. */
    public void failConnection(IOException cause) {
        try {
            writer.frames.close();
        } catch (IOException ignored) {
            // Already failing: a second failure while closing changes nothing.
        }
    }

    /** Told of each stream the peer opens and of the peer's settings. */
    public interface Listener {
        void onStream(Http2Stream stream) throws IOException;

        void onSettings(Http2Connection connection, Settings settings);
    }

    /** The frame writer in the argument order the tasks call it with. */
    public static final class Writer {
        final Http2Writer frames;

        Writer(Http2Writer frames) {
            this.frames = frames;
        }

        public void ping(int payload1, int payload2, boolean ack) throws IOException {
            frames.ping(ack, payload1, payload2);
        }
    }
}
