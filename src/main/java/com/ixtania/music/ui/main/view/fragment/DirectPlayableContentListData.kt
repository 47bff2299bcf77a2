/*
 * Turns one playable-content response into a one-item track list for the Discover tab. It copies
 * head fields and misc metadata into a Track, filling empty strings where data is missing, and
 * publishes the list through BaseActivity.setTrackListData. It then plays index 0, resuming from a
 * saved position when the content id matches an entry in the app's continue-where-left list. The
 * fragment's tracks and playbackStarted state are reset first, and playbackStarted records whether
 * the resume loop already started playback.
 */
package com.ixtania.music.ui.main.view.fragment

import android.text.TextUtils
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import player.model.Track
import java.util.concurrent.TimeUnit

internal suspend fun DiscoverTabFragment.setDirectPlayableContentListData(
    tracksResponse: PlayableContentModel?
) {
    // A null response does nothing: no reset, no published list and no playback.
    tracksResponse?.let { responseData ->

        tracks = ArrayList()
        // Cleared here so that a flag left from an earlier call cannot skip the fallback playTrack
        // calls below.
        playbackStarted = false
        val islogin = BaseActivity.isLogin
        val track = Track(0)

        val misc = responseData.data?.head?.headData?.misc
        val movieRightsList = misc?.movierights
        val trackList: ArrayList<Track> = arrayListOf()

        // This is a plain let, not ?.let, so the block still runs when headData is null; each
        // field then gets its empty default and the id becomes 0.
        responseData.data?.head?.headData.let {
            if (!TextUtils.isEmpty(it?.id)) {
                // The id must be numeric text, because toLong throws NumberFormatException on
                // anything else.
                track.id = it?.id!!.toLong()
            } else {
                track.id = 0
            }
            if (!TextUtils.isEmpty(it?.title)) {
                track.title = it?.title!!
            } else {
                track.title = ""
            }
            if (!TextUtils.isEmpty(it?.subtitle)) {
                track.subtitle = it?.subtitle
            } else {
                track.subtitle = ""
            }
            if (movieRightsList != null && movieRightsList.isNotEmpty()) {
                track.movieRights = movieRightsList.toString()
            } else {
                track.movieRights = ""
            }
            if (misc != null && misc.artist != null) {
                // Artists are joined with commas and no spaces, so "A" and "B" become "A,B".
                track.artist = TextUtils.join(",", misc.artist!!)
            } else {
                track.artist = ""
            }
            if (!TextUtils.isEmpty(misc?.url)) {
                track.url = misc?.url!!
            } else {
                track.url = ""
            }
            if (!TextUtils.isEmpty(misc?.downloadLink?.drm?.token)) {
                track.drmToken = misc?.downloadLink?.drm?.token
            } else {
                track.drmToken = ""
            }
            val lyricsUrl = misc?.sl?.lyric?.link
            if (!TextUtils.isEmpty(lyricsUrl)) {
                track.lyricsUrl = lyricsUrl
            } else {
                track.lyricsUrl = ""
            }
            CommonUtils.logDebugMessage(
                TAG,
                "setDirectPlayContentDataList playerType:" + it?.type
            )
            // A missing or empty type skips this branch and falls through to the defaults below.
            if (!TextUtils.isEmpty(it?.type?.toString())) {
                track.type = it?.type.toString()
                val type = track.type
                val playerType = (activity as MainActivity).getPlayerType(type)
                // Only these four player type values set the radio content type; any other type
                // keeps the Track's own contentType.
                if (playerType == 3 || playerType == 6 || playerType == 8 || playerType == 36) {
                    track.contentType = ContentTypes.RADIO.value
                }
            } else {
                // When there is no type, direct play gets type "77777" and radio content, and
                // every other case gets type "0".
                if (isDirectPlay) {
                    track.type = "77777"
                    track.contentType = ContentTypes.RADIO.value
                } else {
                    track.type = "0"
                }
            }

            // The playable image is preferred, then the plain image, then an empty string.
            if (!TextUtils.isEmpty(it?.playble_image)) {
                track.imageUrl = it?.playble_image
            } else if (!TextUtils.isEmpty(it?.image)) {
                track.imageUrl = it?.image
            } else {
                track.imageUrl = ""
            }
            val explicit = misc?.explicit
            // Explicit, restricted-download and censor-rating values are copied only when present;
            // otherwise the Track keeps its own defaults.
            if (explicit != null) {
                track.explicit = misc?.explicit!!
            }
            val restrictedDownload = misc?.restricted_download
            if (restrictedDownload != null) {
                track.restrictedDownload = misc?.restricted_download!!
            }
            val attributeCensorRatingDataList = misc?.attributeCensorRating
            if (attributeCensorRatingDataList != null) {
                track.attributeCensorRatingList =
                    attributeCensorRatingDataList.toString()
            }
            trackList.add(track)
        }
        // The list is published before any playTrack call below.
        BaseActivity.setTrackListData(trackList)

        // Start from the saved position when this content is in the continue-where-left list
        if (IxtaniaMusicApp.instance!!.continueWhereLeftList != null && IxtaniaMusicApp.instance!!.continueWhereLeftList?.size!! > 0) {
            for (item in IxtaniaMusicApp.instance!!.continueWhereLeftList ?: emptyList()) {
                if (item?.data?.id == tracksResponse.data?.head?.headData?.id) {
                    if (item?.data?.durationPlay != null && item?.data?.durationPlay?.toLong() != null && item?.data?.durationPlay?.toLong()!! > 0) {
                        // The saved position is stored in seconds and playTrack takes
                        // milliseconds, so 90 becomes 90000.
                        tracksViewModel.playTrack(0, TimeUnit.SECONDS.toMillis(item?.data?.durationPlay?.toLong()!!))
                    } else {
                        // A zero or missing saved position starts the matched content from the
                        // beginning.
                        tracksViewModel.playTrack(0)
                    }
                    playbackStarted = true
                }
            }
            // When no entry matched the head id, playback starts from the beginning.
            if (!playbackStarted)
                tracksViewModel.playTrack(0)
        } else
            tracksViewModel.playTrack(0)
    }
}
