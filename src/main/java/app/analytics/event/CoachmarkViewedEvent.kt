/*
 * Reports one constant name and the caller's map exactly as it was handed in.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class CoachmarkViewedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "coachmark_viewed"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
