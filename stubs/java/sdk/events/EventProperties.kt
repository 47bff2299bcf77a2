// Stands in for the MoEngage SDK's event properties (not served): an event's attributes by name.
package sdk.events

class EventProperties {
    val attributes = HashMap<String, Any?>()
}
