// Stands in for the MoEngage SDK's event attributes of the 10.x API (not served): the SDK's event
// properties (c_2) under the older name and adder.
package com.moengage.core;

public class EventAttributes extends c_2 {
    public EventAttributes addAttribute(String name, Object value) {
        a(name, value);
        return this;
    }
}
