package fenronor.pd.internal;

import android.content.SharedPreferences;

/** The last event a parking screen reports (what the user opened), with the screen it came from. */
public final class EventReporter {
    public final String source;
    public final SharedPreferences config;
    public String lastEvent;

    public EventReporter(String source, SharedPreferences config) {
        this.source = source;
        this.config = config;
    }
}
