/*
 * Builds a details-page view analytics event from the audiobook details held in
 * AudioBookDetailsFragment.audioBookDetailsModel and the source fields on MainActivity, then sends
 * it through the shared EventManager. When no model is loaded, nothing is sent.
 */
package com.ixtania.music.ui.main.view.fragment

import analyticsevents.DetailsPageViewEvent
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import textformat.toAnalyticsText

import java.util.HashMap

class PodcastDetailsAnalyticsSender {
    companion object {
         fun send() {
            // Any exception while building or sending the event is caught and dropped, so the
            // caller never sees a failure and no event goes out.
            try {
                if (AudioBookDetailsFragment.audioBookDetailsModel != null) {
                    val gaDataOnSignInSuccess = HashMap<String, String>()
                    // A null title becomes the text "null" through toString. The type and id
                    // fields below behave the same way.
                    gaDataOnSignInSuccess["content_name"] = AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getTitle().toString()
                    gaDataOnSignInSuccess["content_type"] =
                        ("" + AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getType()).toAnalyticsText()
                    gaDataOnSignInSuccess["content_type_id"] =
                        AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getId().toString()
                    gaDataOnSignInSuccess["source_details"] = MainActivity.sourceDetails
                    // A head type of 115 gives "Audio Story" and any other value gives "Audio
                    // Book". For example, source details "home" and section "top" with type 115
                    // give "home_top_Audio Story".
                    gaDataOnSignInSuccess["source_page name"] = "" + MainActivity.sourceDetails + "_" + MainActivity.sourceSection + "_" + if (AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getType() == 115) "Audio Story" else "Audio Book"
                    gaDataOnSignInSuccess["page_name"] = if (AudioBookDetailsFragment.audioBookDetailsModel?.getData()?.getHead()?.getData()?.getType() == 115) "Audio Story" else "Audio Book"
                    // Creates the shared EventManager on first use, so the cast below finds an
                    // instance.
                    if (EventManager.instance == null) {
                        EventManager.instance = EventManager()
                    }
                    (EventManager.instance as EventManager).sendEvent(DetailsPageViewEvent(gaDataOnSignInSuccess))
                }
            } catch (_: Exception) {
            }
        }
    }
}
