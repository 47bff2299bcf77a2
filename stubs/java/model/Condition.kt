// Stands in for the MoEngage SDK's in-app trigger condition (in-app module 7.x, not served): an
// event name and, optionally, the filters its attributes must pass (the segment filter form
// app.filter.FilterEvaluator reads).
package model

import org.json.JSONObject

class Condition(val eventName: String, val attributes: JSONObject?) {
    override fun toString() = "Condition(eventName=$eventName, attributes=$attributes)"
}
