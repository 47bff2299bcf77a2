// Stands in for the MoEngage SDK's in-app trigger model (in-app module 7.x, not served): the event
// conditions that show a triggered campaign.
package model

class Trigger(val conditions: List<Condition>) {
    override fun toString() = "Trigger(conditions=$conditions)"
}
