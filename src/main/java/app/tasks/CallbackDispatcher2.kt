package app.tasks

import androidx.lifecycle.Observer
import app.state.Resource
import app.state.ResourceStatus
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.data.model.FollowModel
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.ui.main.view.fragment.ArtistDetailsFragment
import com.ixtania.music.ui.main.view.fragment.ArtistFollowFillCoroutine
import com.ixtania.music.ui.main.view.fragment.LibraryPodcastFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * One observer standing in for several screens' answers: [kind] says which screen [target] is
 * and how the answer is handled (22: the artist page's follows, 28: the Library podcasts page's
 * followed podcasts).
 */
class CallbackDispatcher2(@JvmField val target: Any, @JvmField val kind: Int) : Observer<Any?> {
    override fun onChanged(arg: Any?) {
        when (kind) {
            22 -> {
                // The user's follows (ArtistListDataCoroutine's request) mark the artist as followed.
                val fragment = target as ArtistDetailsFragment
                val resource = arg as Resource<*>
                if (resource.status == ResourceStatus.SUCCESS && resource.data != null) {
                    fragment.followModel = resource.data as FollowModel
                    ArtistFollowFillCoroutine(fragment).run()
                }
            }
            28 -> {
                val fragment = target as LibraryPodcastFragment
                val resource = arg as Resource<BookmarkDataModel>
                when (resource.status) {
                    ResourceStatus.SUCCESS -> {
                        fragment.hideLoader()
                        fragment.setPodcastData(resource.data)
                    }
                    ResourceStatus.ERROR -> {
                        fragment.hideLoader()
                        fragment.setPodcastData(null)
                        CommonUtils.showMessageToast(
                            fragment.requireContext(),
                            MessageModel(fragment.getString(R.string.toast_str_35), resource.message ?: "", MessageType.NEGATIVE, true),
                            "LibraryPodcastFragment",
                            "getData"
                        )
                    }
                    else -> fragment.setProgressBarVisible(true)
                }
            }
        }
    }
}
