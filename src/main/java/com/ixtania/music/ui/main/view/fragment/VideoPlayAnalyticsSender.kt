/*
 * Builds a property map for a full-player video action and reports it twice: first through e_2.j
 * under the name "videoPlay", then as a VideoPlayerBrightnessActionEvent through the shared
 * EventManager.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import android.support.v4.media.session.e_2
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.VideoPlayerBrightnessActionEvent
import helpers.ContentTypeUtils as ContentTypeUtil

class VideoPlayAnalyticsSender(
    private val action: String,
    private val videoFragment: MusicVideoDetailsFragment
) {

    fun invokeSuspend() {
        val hashMap: HashMap<String, Any?> = HashMap()
        hashMap["Action"] = action
        // The type of the item at the static playableItemPosition is concatenated into a string,
        // so a null type becomes the text "null" instead of null.
        hashMap["content_type_streaming"] = ContentTypeUtil.getContentTypeName(
            "" + videoFragment.playableList[MusicVideoDetailsFragment.playableItemPosition].data?.head?.headData?.type
        )
        hashMap["player_type"] = "Full Player"
        e_2.j("videoPlay", hashMap, CommonUtils, "TAG")
        // Creates the shared EventManager here if nothing has set it yet.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val instance: EventManager = EventManager.instance as EventManager
        instance.sendEvent(
            VideoPlayerBrightnessActionEvent(
                hashMap
            )
        )
    }
}
