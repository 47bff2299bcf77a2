/*
 * Sends a video player event built from stored per-id event data and the current screen names.
 */
package com.ixtania.music.ui.main.view.fragment

import app.analytics2.EventManager
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import app.analytics.event.VideoPlayerActionsEvent
import helpers.ContentTypeUtils as viewUtils

/**
 * Sends the video player action event for the given content, filled from the event data the
 * app keeps for its id.
 */
suspend fun MusicVideoPlayAction(
    playlistDataHeadModel: PlayableContentModel?,
) {
    // A null model or id becomes the key "null" through string interpolation.
    val eventModel =
        IxtaniaMusicApp.instance!!.getEventModel("${playlistDataHeadModel?.data?.head?.headData?.id}")
    var map = HashMap<String, String?>()
    map.put("Actor", "${eventModel.actor}")
    map.put("Content Name", "${eventModel.songName}")
    map.put("from_bucket", "${eventModel.bucketName}")
    map.put("Last visible row position", "${MusicVideoDetailsFragment.lastVisibleRowPosition}")

    // The names are joined with ",_": screenName "Home" and subScreenName "Videos" give
    // "Home,_Videos", while Source below uses plain underscores.
    map.put("listing screen name", "${MainActivity.screenName},_${MainActivity.subScreenName}")
    map.put("Source", "${MainActivity.screenName}_${MainActivity.subScreenName}_${eventModel.bucketName}")
    // Unlike the other entries this one is not interpolated, so a null bucket name stays null.
    map.put("to_bucket", eventModel.bucketName)
    map.put(
        "Content Type",
        viewUtils.getContentTypeName("${playlistDataHeadModel?.data?.head?.headData?.type}")
    )
    EventManager.instance.sendEvent(VideoPlayerActionsEvent(map))
}
