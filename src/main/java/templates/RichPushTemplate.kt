package templates

import org.json.JSONArray
import org.json.JSONObject

/**
 * A template of the newer rich push module, read from a push payload's "richPush" JSON: its
 * collapsed and expanded views (type and image widgets), the default text, and a timer for the
 * progress and timer views. [id] is the push's campaign id, [tag] the template's name.
 */
data class RichPushTemplate(
    @JvmField val id: String,
    @JvmField val tag: String,
    @JvmField val title: String,
    @JvmField val message: String,
    @JvmField val summary: String,
    @JvmField val collapsedType: String,
    @JvmField val collapsedImages: List<String>,
    @JvmField val expandedType: String,
    @JvmField val expandedImages: List<String>,
    /** The timer's length in seconds (progress and timer views). */
    @JvmField val duration: Long,
    /** When the template stops being shown, in epoch milliseconds; 0 for never. */
    @JvmField val expiry: Long,
) {
    /** The alarm that updates a progress view, set when one is built. */
    @JvmField
    var progressAlarmId: Int = -1

    companion object {
        /** Null where the JSON has no expanded view: the older module's templates have none. */
        @JvmStatic
        fun parse(campaignId: String, json: String): RichPushTemplate? {
            val root = JSONObject(json)
            val expanded = root.optJSONObject("expanded") ?: return null
            val collapsed = root.optJSONObject("collapsed") ?: JSONObject()
            val text = root.optJSONObject("defaultText") ?: JSONObject()
            val timer = root.optJSONObject("timer") ?: JSONObject()
            return RichPushTemplate(
                campaignId, root.optString("templateName"),
                text.optString("title"), text.optString("message"), text.optString("summary"),
                collapsed.optString("type"), images(collapsed.optJSONArray("cards")),
                expanded.optString("type"), images(expanded.optJSONArray("cards")),
                timer.optLong("duration"), timer.optLong("expiry"),
            )
        }

        /** The image widgets' contents (their urls), card by card. */
        private fun images(cards: JSONArray?): List<String> {
            val urls = ArrayList<String>()
            for (i in 0 until (cards?.length() ?: 0)) {
                val widgets = cards!!.getJSONObject(i).optJSONArray("widgets") ?: continue
                for (j in 0 until widgets.length()) {
                    val widget = widgets.getJSONObject(j)
                    if (widget.optString("type") == "image") urls.add(widget.optString("content"))
                }
            }
            return urls
        }
    }
}

/** The collapsed image banner: its view type and picture. */
data class CollapsedBannerTemplate(@JvmField val type: String, @JvmField val imageUrl: String)

/** The expanded image banner: its view type, picture and, for "imageBannerText", its text. */
data class ImageBannerTemplate(
    @JvmField val type: String,
    @JvmField val imageUrl: String,
    @JvmField val title: String,
    @JvmField val message: String,
)

/** What a template build made: its collapsed view, its expanded view. */
data class TemplateState(@JvmField val collapsedBuilt: Boolean, @JvmField val expandedBuilt: Boolean)
