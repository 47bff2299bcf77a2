package analytics;

import logging.Logger;

import org.json.JSONObject;

/**
 * The SDK's builder of event/user attributes: the plain attributes (strings, numbers, booleans,
 * JSON) in {@code attributes}, the dates and locations in {@code extraAttributes}, and whether the
 * event is interactive. Its log messages carry their own prefix and read nothing from it.
 */
public class PropertiesBuilder {
    public final JSONObject attributes = new JSONObject();
    public final JSONObject extraAttributes = new JSONObject();
    public boolean isInteractive = true;

    /** Puts {@code value} under the trimmed {@code name}; a value JSON refuses is logged and left out. */
    public void addAttribute(Object value, String name) {
        try {
            attributes.put(name.trim(), value);
        } catch (Throwable t) {
            Logger.print(1, t, new PutAttrObjectLog(this));
        }
    }
}
