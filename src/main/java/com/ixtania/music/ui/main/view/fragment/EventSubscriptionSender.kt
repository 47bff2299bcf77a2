/*
 * Builds an analytics attribute map for the subscription bottom sheet and sends it as either a
 * rent-page event or a subscription popup event, chosen by the fragment's rent flag. Source fields
 * come from the model when it has a song name, otherwise from the formatted raw source and the
 * fragment's content id.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import app.analytics.event.RentOpenRentPageEvent
import app.analytics.event.SubscriptionPopupEvent
import app.analytics2.EventManager
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.EventModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import constant.source.ScreenSourceNames

internal class EventSubscriptionSender(
    private val model: EventModel,
    private val rawSource: String,
    private val fragment: SubscriptionDialogBottomsheetFragment,
    private val planType: String,
    private val source: String,
) {
    fun send() {
        val eventValue: HashMap<String, String> = HashMap()

        // A non-empty song name selects the model's values; the "" + prefix turns a null into the
        // text "null" instead of failing.
        if (!TextUtils.isEmpty(model.songName)) {
            eventValue["Source"] = "" + model.sourceName
            eventValue["Source Name"] = "" + model.songName
        } else {
            eventValue["Source"] = SnackbarHelper.formatSource(rawSource)
            eventValue["Source Name"] = "" + fragment.contentId
        }

        if (fragment.isRentPopup) {
            eventValue["Plan Type"] = "" + planType
            eventValue["Action"] = ScreenSourceNames.ACTION_RENT
            // Creates the shared EventManager on first use so the cast below cannot meet null.
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            val eventManager = EventManager.instance as EventManager
            eventManager.sendEvent(RentOpenRentPageEvent(eventValue))
        } else {
            if (!TextUtils.isEmpty(source)) {
                // A non-empty explicit source overrides whichever Source was chosen above.
                eventValue["Source"] = "" + source
            } else {
                // Fall back to the current screen source when nothing else identifies it
                if (eventValue.containsKey("Source") && TextUtils.isEmpty(eventValue["Source"]) && TextUtils.isEmpty(model.sourceName)) {
                    eventValue["Source"] = "" + MainActivity.SOURCE_PREFIX + '_' + MainActivity.SOURCE_KEY
                }
            }

            // Only the rent event keeps Source Name; the popup event is sent without it.
            if (eventValue.containsKey("Source Name")) {
                eventValue.remove("Source Name")
            }

            eventValue["Action"] = "Buy Gold"
            if (EventManager.instance == null) {
                EventManager.instance = EventManager()
            }
            val eventManager = EventManager.instance as EventManager
            eventManager.sendEvent(SubscriptionPopupEvent(eventValue))
        }
    }
}
