// Stands in for MoEngage's event Properties (MoEngage Android SDK, not served) under its R8 name:
// a(name, value) = addAttribute. The attributes are kept in order, for MoEHelper's log.
package com.moengage.core;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class c_2 {

    private final Map<String, Object> attributes = new LinkedHashMap<>();

    public c_2 a(String name, Object value) {
        attributes.put(name, value);
        return this;
    }

    /** The attributes added so far, by name. */
    public Map<String, Object> getAttributes() {
        return Collections.unmodifiableMap(attributes);
    }

    @Override
    public String toString() {
        return attributes.toString();
    }
}
