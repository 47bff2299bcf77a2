package app.tasks

import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus
import app.util2.SnackbarHelper
import com.facebook.GraphRequest
import com.facebook.GraphResponse
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.main.view.activity.EmailOTPVarifyActivity
import com.ixtania.music.ui.main.view.fragment.CollectionDetailsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import org.json.JSONObject

/**
 * The first commit's listener of several screens, by kind. Kind 16: the Facebook profile of the
 * e-mail OTP screen's Facebook login (FacebookLoginCallback). Facebook sign-in is a sign-in
 * service that is not part of this build: the user is told it is not available. Kind 19: the
 * collection page's playable content (CollectionSongClickHandler). Kind 15: a queued video's
 * downloadable details (BaseActivity.setUpDownloadableContentListViewModel) go to the queue.
 */
class DispatchListener(private val target: Any, private val kind: Int) : GraphRequest.GraphJSONObjectCallback, Observer<Any?> {

    override fun onCompleted(obj: JSONObject?, response: GraphResponse?) {
        val activity = target as EmailOTPVarifyActivity
        CommonUtils.logDebugMessage("EmailOTPVarifyActivity", "facebook profile ($kind): ${response?.error?.errorMessage ?: "received"}")
        CommonUtils.showMessageToast(
            activity.applicationContext,
            MessageModel(activity.getString(R.string.login_option_unavailable), MessageType.NEUTRAL, true),
            "EmailOTPVarifyActivity", "configureFacebook"
        )
    }

    /**
     * Kind 19: the tapped song's stream arrived; the collection's songs from the tapped one are
     * queued (the tapped one with the title, subtitle and art the page noted) and it plays. A
     * failed fetch shows its message.
     */
    override fun onChanged(value: Any?) {
        val result = value as? Resource<*> ?: return
        if (kind == 15) {
            val activity = target as BaseActivity
            when (result.status) {
                ResourceStatus.SUCCESS -> (result.data as? PlayableContentModel)?.let { activity.setDownloadableContentListData(it) }
                ResourceStatus.ERROR -> activity.isGotoDownloadClicked = false
                else -> {}
            }
            return
        }
        val page = target as CollectionDetailsFragment
        when (result.status) {
            ResourceStatus.LOADING -> page.setProgressBarVisible(true)
            ResourceStatus.SUCCESS -> {
                page.setProgressBarVisible(false)
                val content = result.data as? PlayableContentModel ?: return
                val songs = page.collectionDetailModel?.data?.body?.tSeriesSongs.orEmpty().drop(page.selectedPosition)
                BaseActivity.trackList = ArrayList(songs.mapIndexed { i, song ->
                    player.model.Track().apply {
                        id = song.data?.id?.toLongOrNull() ?: 0L
                        title = if (i == 0) page.songTitle else song.data?.title ?: ""
                        subTitle = if (i == 0) page.songSubtitle else song.data?.subTitle ?: ""
                        image = if (i == 0) page.songImage else song.data?.image ?: ""
                        pName = page.headTitle
                    }
                })
                (page.activity as? BaseActivity)?.playContent(content, false)
            }
            ResourceStatus.ERROR -> {
                page.setProgressBarVisible(false)
                SnackbarHelper.showMessage(page.requireContext(), page.requireView(), true, result.message)
            }
        }
    }
}
