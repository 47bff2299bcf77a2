/*
 * Adapts one small object to several single-method callback interfaces, with the int mode choosing
 * behaviour only in accept. It turns a Report into UTF-8 JSON bytes and reads a ReportFile back
 * from a JSON object that must have filename and contents. It supplies a single TsExtractor
 * whatever the URI is. Its remaining callbacks either forward to TimelineHelper, return finished
 * results or return this handler. Because its fields are final, one instance can serve every
 * interface at once.
 */
package app.transport;

import android.net.Uri;
import android.util.Base64;
import android.util.JsonReader;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.common.collect.ImmutableList;

import debug.DebugModeSource;

import encoding.DataEncoder;

import extractor.Extractor;
import extractor.ExtractorsFactory;

import java.io.IOException;
import java.io.StringWriter;
import java.nio.charset.Charset;
import java.util.Map;

import json.ReportJsonTransform;

import parsing.ChunkParser;

import report.Report;
import report.ReportFile;

import session.PlayerConfig;
import app.async.PlayerListener;
import session.SessionController;
import app.async.TimelineHelper;

import shield.ShieldSettings;

import transport.Transformer;

import ts.DefaultTsPayloadReaderFactory;
import ts.TsExtractor;

import util.Consumer;
import util.TimestampAdjuster;

public final class CallbackHandler implements ExtractorsFactory, SessionController.ControllerTask, Consumer, DebugModeSource.Listener, ReportJsonTransform.ObjectParser, Transformer, SuccessContinuation {
    /**
     * Read only by accept; every other method behaves the same whatever the mode.
     */
    public final int mode;

    public CallbackHandler(int mode) {
        this.mode = mode;
    }

    @Override
    public final void accept(Object o) {
        // Mode 3 calls update on the listener, and any other mode calls stop; both branches cast
        // the argument, so a non-PlayerListener throws ClassCastException.
        switch (this.mode) {
            case 3: {
                PlayerListener listener = (PlayerListener)o;
                int defaultCode = SessionController.DEFAULT_CODE;
                listener.update();
                return;
            }
            default:
                ((PlayerListener)o).stop();
                return;
        }
    }

    /**
     * Encodes through the shared report encoder into memory, so the returned bytes are the full
     * JSON text in UTF-8.
     */
    public final Object apply(Object o) {
        Report report = (Report)o;
        DataEncoder encoder = ReportJsonTransform.REPORT_JSON_ENCODER;
        StringWriter writer = new StringWriter();
        try {
            encoder.encode(writer, report);
        } catch (IOException e) {
            // ignored: the output is an in-memory StringWriter
        }
        return writer.toString().getBytes(Charset.forName("UTF-8"));
    }

    /**
     * Builds a new array and a new extractor on each call, so callers never share one extractor's
     * parsing state.
     */
    public final Extractor[] createTransports() {
        return new Extractor[]{new TsExtractor(1,
                1,
                ChunkParser.Config.DEFAULT,
                new TimestampAdjuster(0L),
                new DefaultTsPayloadReaderFactory(0,
                        ImmutableList.of()),
                112800)};
    }

    @Override
    public final Object readFromJson(JsonReader reader) throws IOException {
        DataEncoder encoder = ReportJsonTransform.REPORT_JSON_ENCODER;
        reader.beginObject();
        String filename = null;
        byte[] contents = null;
        // Keys may arrive in any order; unknown keys are skipped, and a repeated key keeps its
        // last value.
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (!name.equals("filename")) {
                if (!name.equals("contents")) {
                    reader.skipValue();
                    continue;
                }
                // Flag 2 is Base64.NO_WRAP; malformed input makes decode throw
                // IllegalArgumentException.
                contents = Base64.decode(reader.nextString(), 2);
                if (contents == null) {
                    throw new NullPointerException("Null contents");
                }
                continue;
            }
            filename = reader.nextString();
            if (filename == null) {
                throw new NullPointerException("Null filename");
            }
        }
        reader.endObject();
        // Gathers every absent property before failing, so with both absent the message reads
        // "Missing required properties: filename contents".
        String missing;
        if (filename == null) {
            missing = " filename";
        } else {
            missing = "";
        }
        if (contents == null) {
            missing = missing.concat(" contents");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        return new ReportFile(filename, contents);
    }

    @Override
    public final Extractor[] getTransports(Uri uri, Map responseHeaders) {
        return createTransports();
    }

    @Override
    public final void setDebugMode(boolean isDebug) {
        // Only true changes state; false leaves ShieldSettings.enabled as it was.
        if (isDebug) {
            ShieldSettings.enabled = true;
        } else {
            ShieldSettings settings = ShieldSettings.INSTANCE;
        }
    }

    @Override
    public final void applyConfig(PlayerListener listener, PlayerConfig.Options options) {
        TimelineHelper.setHandler(listener, options);
    }

    @Override
    public final Task then(Object o) {
        return Tasks.forResult(null);
    }

    @Override
    public final ExtractorsFactory setRetainCache(boolean retainCache) {
        return this;
    }

    @Override
    public final ExtractorsFactory withTrigger(ChunkParser.Config config) {
        return this;
    }
}
