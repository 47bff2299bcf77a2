// Stands in for the MoEngage push module's action model (not served): an action's type
// ("navigate", "coupon", ...) as a template's JSON names it.
package com.moengage.pushbase.model.action;

public class Action {

    public final String type;

    public Action(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return "Action(type=" + type + ")";
    }
}
