package fenronor.pd.internal;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Encodes a whole report query as one URL-safe Base64 value, for channels not on HTTPS. */
public final class QueryEncoder {
    private QueryEncoder() {
    }

    public static String encode(String query) {
        return Base64.encodeToString(query.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
