/*
 * Turns a loaded content resource into a single playable track and starts follow-up work on the
 * main thread, and also answers a playback controller callback. When the resource status is
 * SUCCESS, has data and a non-empty URL, onChanged replaces the shared BaseActivity.trackList with
 * a new list holding one Track built from the head data. It then launches two coroutine blocks on
 * Dispatchers.Main. Any other status, or missing data or URL, leaves everything unchanged. Both
 * methods cast the untyped activity field: to MainActivity in onChanged and to
 * PlaybackController.PlaybackListener in invoke, so a wrong type throws ClassCastException.
 */
package app.callbacks

import android.text.TextUtils
import androidx.lifecycle.Observer
import com.google.android.gms.measurement.internal.b_2
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.DetailPages
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.MainActivityDelayLambda
import com.ixtania.music.ui.main.view.activity.UpdateSongDetailsCoroutine
import events.OutputRegistry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import player.model.Track
import app.state.Resource
import app.state.ResourceStatus

class PlayableLoadObserver(
    val activity: Any,
    val autoPlay: Boolean
) : Observer<Any?>, OutputRegistry.ResultListener {

    /**
     * The resource is cast without a check to Resource<PlayableContentModel>, so a null resource
     * fails the non-null cast with an exception.
     */
    override fun onChanged(resource: Any?) {
        val activity = activity as MainActivity
        val content = resource as Resource<PlayableContentModel>
        when (content.status) {
            ResourceStatus.SUCCESS -> {
                val contentModel = content.data
                if (contentModel != null) {
                    val url = contentModel.data?.head?.headData?.misc?.url
                    // This guard decides whether anything happens; without a URL the previous
                    // trackList stays as it was.
                    if (!TextUtils.isEmpty(url)) {
                        // A fresh list is assigned before the add below, so after a successful
                        // load the shared list holds exactly this one track.
                        val tracks: ArrayList<*> = ArrayList<Any?>()
                        BaseActivity.trackList = tracks as ArrayList<Track>
                        val track = Track()

                        val id = contentModel.data?.head?.headData?.id
                        // An empty or null id gives 0, and a non-numeric id such as "abc" makes
                        // toLong throw NumberFormatException.
                        if (!TextUtils.isEmpty(id)) track.id = id!!.toLong()
                        else track.id = 0

                        val t = contentModel.data?.head?.headData?.title
                        track.title = if (!TextUtils.isEmpty(t)) t!! else ""

                        val st = contentModel.data?.head?.headData?.subtitle
                        track.subtitle = (if (!TextUtils.isEmpty(st)) st else "")

                        track.url = if (!TextUtils.isEmpty(url)) url!! else ""

                        val token = contentModel.data?.head?.headData?.misc?.downloadLink?.drm?.token
                        track.drmToken = if (!TextUtils.isEmpty(token)) token else ""

                        val lyricsLink = contentModel.data?.head?.headData?.misc?.let {
                            it.sl?.lyric?.link
                        }
                        track.lyricsUrl = if (!TextUtils.isEmpty(lyricsLink)) lyricsLink else ""

                        // The string template turns a null type into the text "null", which is not
                        // empty, so the "0" fallback applies only when the type's string form is
                        // empty.
                        val type = "${contentModel.data?.head?.headData?.type}"
                        track.subType = if (!TextUtils.isEmpty(type)) type else "0"

                        val playbleImage = contentModel.data?.head?.headData?.playble_image
                        val image = contentModel.data?.head?.headData?.image

                        // The playable image is preferred: if playble_image is empty and image is
                        // set, image is used, and if both are empty the URL is "".
                        when {
                            !TextUtils.isEmpty(playbleImage) -> track.imageUrl = playbleImage
                            !TextUtils.isEmpty(image) -> track.imageUrl = image
                            else -> track.imageUrl = ""
                        }
                        //Set PID and Pname
                        if (!contentModel.data?.head?.headData?.misc?.pid.isNullOrEmpty()) {
                            // Only the first element of the pid list is used, and pName is handled
                            // the same way.
                            track.pid = "${contentModel.data?.head?.headData?.misc?.pid?.get(0)}"
                        }
                        if (!contentModel.data?.head?.headData?.misc?.pName.isNullOrEmpty()) {
                            track.pName =
                                "${contentModel.data?.head?.headData?.misc?.pName?.get(0)}"
                        }

                        // Movie rights may be absent; a missing value leaves the track's default
                        val movieRightsStr =
                            contentModel.data?.head?.headData?.misc?.movierights?.toString() ?: ""
                        if (!TextUtils.isEmpty(movieRightsStr)) {
                            track.movieRights = movieRightsStr
                        }
                        track.pageType = DetailPages.SONG_DETAIL_PAGE.value
                        track.contentType = ContentTypes.AUDIO.value
                        // A missing explicit or restricted_download value leaves the track's
                        // default in place.
                        contentModel.data?.head?.headData?.misc?.explicit?.let { track.explicit = it }
                        contentModel.data?.head?.headData?.misc?.restricted_download?.let { track.restrictedDownload = it }
                        // Like type above, a null rating is stored as the text "null".
                        track.attributeCensorRating = "${contentModel.data?.head?.headData?.misc?.attributeCensorRating}"

                        // This call comes after every field is set and before the track joins the
                        // shared list.
                        b_2.f(contentModel, track)
                        BaseActivity.trackList.add(track)
                        // Each block gets its own main-thread scope, and both are launched only
                        // after the track is already in trackList.
                        CoroutineScope(
                            Dispatchers.Main
                        ).launch(block = UpdateSongDetailsCoroutine(activity, null))
                        CoroutineScope(
                            Dispatchers.Main
                        ).launch(
                            block = MainActivityDelayLambda(
                                autoPlay, activity, null
                            )
                        )
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * prepare runs on the controller before the activity is passed to notifyListener along with
     * the autoPlay flag.
     */
    override fun invoke(resource: Any?) {
        val version = activity as PlaybackController.PlaybackListener
        val controller = resource as PlaybackController
        controller.prepare()
        controller.notifyListener(version, autoPlay)
    }
}
