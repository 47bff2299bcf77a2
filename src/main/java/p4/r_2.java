package p4;

import android.net.Uri;
import java.util.List;
import java.util.Map;

/** media3's extractors factory under its R8 name: the extractors to try on a stream. */
public interface r_2 {
    /** setSubtitleParserFactory */
    default r_2 a(m5.o_2.a_2 factory) {
        return this;
    }

    /** experimentalSetTextTrackTranscodingEnabled */
    default r_2 d(boolean enabled) {
        return this;
    }

    /** createExtractors() */
    default n_2[] f() {
        return new n_2[0];
    }

    /** createExtractors(uri, responseHeaders) */
    default n_2[] g(Uri uri, Map<String, List<String>> responseHeaders) {
        return f();
    }
}
