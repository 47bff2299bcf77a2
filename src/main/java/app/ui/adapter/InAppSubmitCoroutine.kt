/*
 * Turns an answered in-app survey model into a property map and sends it as a
 * ProgressiveSurveyTappedEvent.
 */
package app.ui.adapter

import app.analytics.event.ProgressiveSurveyTappedEvent
import app.analytics2.EventManager
import app.clicks.Helpers
import com.ixtania.music.data.model.InAppSelfHandledModel

internal fun inAppSubmitCoroutine(inAppListener: InAppSelfHandledModel?, source: Any?) {
    val properties = Helpers.newHashMap(source)
    // Campaign id, template id, title and subtitle are added only when present.
    inAppListener?.campaign_id?.let { properties.put("campaign_id", it) }
    inAppListener?.templateId?.let { properties.put("Template_id", it) }
    inAppListener?.title?.let { properties.put("title", it) }
    inAppListener?.subTitle?.let { properties.put("subtitle", it) }
    // These five keys are always added, holding the string "null" when the model or the field is
    // null.
    properties.put("option", "${inAppListener?.options}")
    properties.put("option_tapped", "${inAppListener?.userAnswer}")
    properties.put("bottom_nav_position", "${inAppListener?.bottom_nav_position}")
    properties.put("top_nav_position", "${inAppListener?.top_nav_position}")
    properties.put("position", "${inAppListener?.position}")
    EventManager.getInstance().sendEvent(ProgressiveSurveyTappedEvent(properties))

}
