/*
 * Sends a video player audio action event for the item at the shared playableItemPosition. The
 * event carries the action, the content type name, the title and the fixed player type "Full
 * Player".
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.utils.CommonUtils
import app.analytics.event.VideoPlayerAudioActionEvent
import app.util2.getContentTypeName

class VolumeEventCoroutine(private val action: String, private val fragment: MusicVideoDetailsFragment) {

    operator fun invoke() {
        val properties = HashMap<String, String>()
        properties["Action"] = action
        properties["content_type_streaming"] =
            getContentTypeName("" + fragment.playableList.get(MusicVideoDetailsFragment.playableItemPosition).data?.head?.headData?.type)
        // A null title throws here, so no event is sent.
        properties["Content Name"] = fragment.playableList.get(MusicVideoDetailsFragment.playableItemPosition).data?.head?.headData?.title!!.toString()

        properties["player_type"] = "Full Player"

        CommonUtils.logDebugMessage("TAG", "videoPlay$properties")
        EventManager.getInstance().sendEvent(VideoPlayerAudioActionEvent(properties))
    }
}
