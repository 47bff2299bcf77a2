/*
 * Wraps the caller's map and returns that same instance, under a name that never varies.
 */
package app.analytics.event

import app.analytics2.UserAttribute

class VoiceSearchKeywordUtteredEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    override val name: String = "voice_search_keyword_uttered"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
