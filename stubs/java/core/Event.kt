// Stands in for the MoEngage SDK's tracked event (core module, not served): its name and
// attributes, as the in-app trigger evaluator reads them.
package core

import org.json.JSONObject

class Event(val eventName: String, val attributes: JSONObject) {
    override fun toString() = "Event(eventName=$eventName, attributes=$attributes)"
}
