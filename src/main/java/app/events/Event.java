/*
 * Collects one named event with its creation time and a map of integer and string properties,
 * which EventStore flattens into a single key=value string joined by "&". The put methods return
 * the event so calls can be chained.
 */
package app.events;

import android.text.TextUtils;

import app.util.JsonUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class Event {
    private String eventName;
    private String eventTime;
    private Map<String, Object> properties;

    public Event(String name) {
        this.eventName = name;
        this.eventTime = new JsonUtils.Timestamp().format();
        this.properties = new HashMap<>();
    }

    /**
     * Joins the entries as "k1=v1&k2=v2" in HashMap iteration order, which is unspecified; an
     * empty map yields an empty string.
     */
    String buildProperties() {
        String params = "";
        Iterator it = properties.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, Object> pairs = (Map.Entry<String, Object>) it.next();
            if (TextUtils.isEmpty(params)) {
                params += pairs.getKey() + "=" + pairs.getValue();
            } else {
                params += "&" + pairs.getKey() + "=" + pairs.getValue();
            }
        }
        return params;
    }

    public Event putInt(String key, Integer value) {
        if (value != null) {
            this.properties.put(key, value);
        } else {
            this.properties.put(key, 0);
        }
        return this;
    }

    public Event putString(String key, String value) {
        if (value != null) {
            // The two separators are replaced so the joined string still splits cleanly: "a&b=c"
            // is stored as "anb-c".
            if (value.contains("&") || value.contains("=")) {
                value = value.replace("&", "n");
                value = value.replace("=", "-");
            }
            properties.put(key, value);
        } else {
            properties.put(key, "");
        }
        return this;
    }

    String getEventTime() { return eventTime; }

    /**
     * EventStore writes this as the "type" field of every row.
     */
    String getType() { return "5"; }

    public String getEventName() { return eventName; }
}
