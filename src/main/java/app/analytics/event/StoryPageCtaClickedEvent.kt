package app.analytics.event

import app.analytics2.UserAttribute

class StoryPageCtaClickedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    /**
     * The name has CTA in capital letters, kept exactly as written.
     */
    override val name: String = "story_page_CTA_clicked"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
