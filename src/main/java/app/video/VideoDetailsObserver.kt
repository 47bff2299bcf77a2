/*
 * One class serves two callbacks, and the constructor decides how owner, contentId and urlOnly are
 * read. Built from a c_2 and a d_2, it is a task continuation whose then stores a completed task
 * holding the d_2 on the c_2 and returns another. Built from a fragment, a content id and a flag,
 * it observes a Resource and steers the fragment's video list, with urlOnly choosing between
 * taking only the video URL and taking the whole content. Each callback casts the fields to its
 * own constructor's types, so calling the other callback throws ClassCastException.
 */
package app.video

import androidx.lifecycle.Observer
import app.state.Resource
import app.util2.SnackbarHelper
import app.codec.EnumStringUtils
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.main.view.fragment.MusicVideoDetailsFragment
import com.ixtania.music.utils.CommonUtils
import app.video.c_2
import app.video.d_2

class VideoDetailsObserver : SuccessContinuation<Void?, d_2>, Observer<Any?> {
    val owner: Any
    val contentId: Any
    val urlOnly: Boolean

    constructor(owner: MusicVideoDetailsFragment, contentId: String, urlOnly: Boolean) {
        this.owner = owner
        this.contentId = contentId
        this.urlOnly = urlOnly
    }

    constructor(owner: c_2, playerViewModel: d_2) {
        this.owner = owner
        // This constructor always sets urlOnly, so then always writes the cached task.
        this.urlOnly = true
        this.contentId = playerViewModel
    }

    @Throws(Exception::class)
    override fun then(o: Void?): Task<d_2> {
        val cacheClient = owner as c_2
        val container = contentId as d_2
        if (urlOnly) {
            // Writing c under the c_2 lock lets other code that synchronizes on the same object
            // see the stored task.
            synchronized(cacheClient) {
                cacheClient.c = Tasks.forResult(container)
            }
        }
        return Tasks.forResult(container)
    }

    override fun onChanged(o: Any?) {
        val videoDetailsViewMode = owner as MusicVideoDetailsFragment
        val selectedContentId = contentId as String
        val response = o as Resource<PlayableContentModel?>

        // Ordinal 0 handles response.data, 1 shows an error snackbar and 2 only hides the progress
        // bar; other ordinals do nothing.
        when (response.status.ordinal) {
            0 -> {
                videoDetailsViewMode.setProgressBarVisible(false)
                CommonUtils.logDebugMessage(
                    videoDetailsViewMode.TAG,
                    "setUpVideoListViewModel getVideoList selectedContentId $selectedContentId"
                )

                val data = response.data
                if (data != null) {
                    if (!CommonUtils.isPremiumUser()) {

                        // Safe calls make a missing chain count as not type 53, whereas the URL
                        // read below uses !! and throws on any missing link.
                        val isUpgradeCardEnable = data?.data?.head?.headData?.type == 53

                        if (!isUpgradeCardEnable) {
                            if (urlOnly) {
                                videoDetailsViewMode.currentVideoUrl =
                                    data.data!!.head!!.headData.misc!!.url!!
                            } else {
                                videoDetailsViewMode.selectedContent = data
                            }
                            // With urlOnly, the URL from this response is written into the
                            // previously selected content; without it, the new content is shown
                            // with the URL already held. Example: urlOnly true and a URL of "u"
                            // sets currentVideoUrl to "u", which is then copied into
                            // selectedContent before setVideoListData.
                            if (videoDetailsViewMode.currentVideoUrl.isEmpty()) {
                                // An empty URL falls back to the ads config id as page title, and
                                // the list reload runs only when a title results.
                                if (videoDetailsViewMode.pageTitle.isEmpty()) {
                                    videoDetailsViewMode.pageTitle =
                                        CommonUtils.adsConfigFromCache.video_prompt.video_id
                                }
                                if (videoDetailsViewMode.pageTitle.isNotEmpty()) {
                                    videoDetailsViewMode.setUpVideoListViewModel(
                                        videoDetailsViewMode.pageTitle,
                                        musicRecyclerView = true
                                    )
                                }
                                EnumStringUtils.appendAndLog(
                                    StringBuilder(" "),
                                    videoDetailsViewMode.pageTitle,
                                    "VIdeoAddId"
                                )
                            } else {
                                videoDetailsViewMode.selectedContent.data!!.head!!.headData.misc!!.url =
                                    videoDetailsViewMode.currentVideoUrl
                                videoDetailsViewMode.setVideoListData(videoDetailsViewMode.selectedContent)
                            }
                        } else {
                            videoDetailsViewMode.setVideoListData(data)
                        }

                    } else {
                        videoDetailsViewMode.setVideoListData(data)
                    }
                } else {
                    CommonUtils.logDebugMessage(
                        videoDetailsViewMode.TAG,
                        "setUpVideoListViewModel -> setUpVideoListViewMode"
                    )
                    videoDetailsViewMode.setUpVideoListViewModel(
                        selectedContentId,
                        musicRecyclerView = false
                    )
                }
            }
            1 -> {
                videoDetailsViewMode.onVideoListError()
                videoDetailsViewMode.setProgressBarVisible(false)
                // requireContext and requireView throw when the fragment is not attached, and a
                // null message throws through !!.
                SnackbarHelper.showMessage(
                    videoDetailsViewMode.requireContext(),
                    videoDetailsViewMode.requireView(),
                    true,
                    (response.message!!)
                )
            }
            2 -> {
                videoDetailsViewMode.setProgressBarVisible(false)
            }
        }
    }
}
