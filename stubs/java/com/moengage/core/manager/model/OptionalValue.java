// Stands in for the MoEngage SDK's optional attribute value (core module, not served): a value
// that may be absent.
package com.moengage.core.manager.model;

public class OptionalValue {
    public final Object value;

    public OptionalValue(Object value) {
        this.value = value;
    }

    public static boolean isPresent(OptionalValue optionalValue) {
        return optionalValue != null && optionalValue.value != null;
    }
}
