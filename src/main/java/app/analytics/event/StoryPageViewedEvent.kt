/*
 * Pairs a constant event name with the given map, which is returned untouched.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class StoryPageViewedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "story_page_viewed"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
