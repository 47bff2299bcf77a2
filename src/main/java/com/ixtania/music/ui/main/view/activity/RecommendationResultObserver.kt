/*
 * Handles the recommended playlist result for MainActivity by turning its rows into the player
 * queue and then optionally switching screens. On SUCCESS with data, the rows are stored on the
 * activity, and each row becomes an EventRequest carrying the item's own fields plus the playlist
 * head as its ref fields. That list replaces the player queue, starting at position 0, after which
 * the position and animate values given at construction decide which screen is applied, if any.
 * ERROR shows the message as a toast when one is present and always hides the loading indicator,
 * while LOADING does nothing.
 */
package com.ixtania.music.ui.main.view.activity

import android.os.Bundle
import android.text.TextUtils
import androidx.lifecycle.Observer
import app.util3.StringConstants
import app.state.Resource
import app.state.ResourceStatus as Status
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.buildEventRequest

class RecommendationResultObserver(
    private val activity: MainActivity,
    private val position: Int,
    private val animate: Boolean
) : Observer<Resource<PlaylistDynamicModel>> {
    override fun onChanged(it: Resource<PlaylistDynamicModel>) {
        when (it.status) {
            Status.SUCCESS -> {
                // Null data ends handling with no queue change, no screen change and no message.
                it.data?.let {
                    CommonUtils.logDebugMessage("API_re", "recommendation 2")
                    activity.recommendedSongList =it.data.body.rows
                    CommonUtils.logDebugMessage("getRecommendedList", "2 "+it.data.body.shortRows)
                    // An empty row list also leaves both the queue and the screen untouched.
                    activity.recommendedSongList?.let { dataList ->
                        if ( dataList.isNotEmpty()) {
                            // Filled in row order, so the queue plays in the order the rows
                            // arrived.
                            var eventRequestList = arrayListOf<EventRequest>()
                            for (dataListItem in activity.recommendedSongList) {
                                // Prefer the playable image when one is set
                                var image = if (dataListItem?.data?.playble_image != null) {
                                    if (!TextUtils.isEmpty(dataListItem?.data?.playble_image))
                                        dataListItem.data!!.playble_image else dataListItem.data!!.image
                                } else {
                                    dataListItem.data!!.image
                                }
                                // Each row must have non-null data and misc, or the !! assertions
                                // throw partway through the loop. Every entry shares the head's
                                // id, title, subtitle and image as its ref values, along with the
                                // recommended song list page and the audio content type.
                                eventRequestList.add(
                                    CommonUtils.buildEventRequest(
                                        id = dataListItem.data!!.id,
                                        title = dataListItem.data!!.title,
                                        subtitle = dataListItem.data!!.subtitle,
                                        type = dataListItem.data!!.type,
                                        image = image,
                                        ref_id = it.data.head.data.id,
                                        ref_title = it.data.head.data.title,
                                        ref_subtitle = it.data.head.data.subtitle,
                                        ref_image = it.data.head.data.image,
                                        DetailPages.RECOMMENDED_SONG_LIST_PAGE.value,
                                        contentType = ContentTypes.AUDIO.value,
                                        explicit = dataListItem.data!!.misc!!.explicit,
                                        restricted_download = dataListItem.data!!.misc!!.restricted_download,
                                        censor_rating = dataListItem.data!!.misc!!.attributeCensorRating.toString(),
                                        movie_rights = dataListItem.data!!.misc!!.movierights.toString(),
                                        share = dataListItem.data!!.misc!!.share,
                                    )
                                )
                            }
                            // Reset to 0 just before the new queue is handed over, so the start
                            // position points at the first row.
                            BaseActivity.startPlayPosition = 0
                            activity.setPlayerQueue(
                                activity.currentQueueSource,
                                eventRequestList, true
                            )
                            CommonUtils.logDebugMessage(
                                ActivityTags.mainActivityName,
                                "getRecommendedContentList applyScreen"
                            )
                            CommonUtils.logDebugMessage(
                                "applyScreen",
                                "MainActivity-getRecommendedContentList-applyScreen-"+position
                            )
                            // A position of -1 or lower skips the screen change, though the queue
                            // is still replaced. When animate is true, applyScreenAnimated is used
                            // and is also passed the flag; otherwise applyScreen is called.
                            if (position > -1) {
                                if (animate) {
                                    activity.applyScreenAnimated(position, Bundle(), animate)
                                } else {
                                    activity.applyScreen(position, Bundle())
                                }
                            }
                        }
                    }
                }
            }

            Status.LOADING -> {

            }
            Status.ERROR -> {
                // A null message yields no MessageModel and therefore no toast; when one is built,
                // its title is empty and its type is NEGATIVE.
                val messageModel =
                    it.message?.let { it1 ->
                        MessageModel("", it1,
                            MessageType.NEGATIVE, true
                        )
                    }
                messageModel?.let { errorMessage ->
                    CommonUtils.showMessageToast(
                        activity, errorMessage,
                        StringConstants.mainActivityName, "getRecommendedContentList"
                    )
                }
                // Runs whether or not a toast was shown.
                activity.setLoadingVisible(false)
            }
        }
    }
}
