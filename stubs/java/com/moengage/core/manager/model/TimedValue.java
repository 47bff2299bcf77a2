// Stands in for the MoEngage SDK's timed attribute value (core module, not served): a value with
// the ISO-8601 time it was recorded at.
package com.moengage.core.manager.model;

public class TimedValue {
    public final OptionalValue value;
    public final String timestamp;

    public TimedValue(OptionalValue value, String timestamp) {
        this.value = value;
        this.timestamp = timestamp;
    }
}
