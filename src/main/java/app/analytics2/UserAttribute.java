package app.analytics2;

import java.util.HashMap;

/**
 * Named attribute carrying string key-value pairs.
 */
public interface UserAttribute {
    HashMap<String, String> getAttributes();

    String getName();
}
