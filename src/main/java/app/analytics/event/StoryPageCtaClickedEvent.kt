package app.analytics.event

import app.analytics2.UserAttribute

class StoryPageCtaClickedEvent(private val hashMap: HashMap<String, String>) : UserAttribute {
    /** The same event from a map whose values are not all strings (some poll handlers build one). */
    constructor(map: Map<String, Any?>) : this(HashMap(map.mapValues { "" + it.value }))

    /**
     * The name has CTA in capital letters, kept exactly as written.
     */
    override val name: String = "story_page_CTA_clicked"
    override fun getAttributes(): HashMap<String, String> = hashMap
}
