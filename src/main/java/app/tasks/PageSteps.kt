package app.tasks

import android.view.View
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.SubscriptionDialogBottomsheetFragment
import com.ixtania.myplay.activity.R

// The pages' steps the merged runnables post, under the names they call them by.

/** The tag the main screen's posted steps log under. */
val MainActivity.Companion.screenTag: String get() = logTag

/** Shows or hides the nudge banner laid over the main screen. */
fun MainActivity.updateOverlayState(visible: Boolean) {
    findViewById<View>(R.id.nudgeBanner)?.visibility = if (visible) View.VISIBLE else View.GONE
}

/** The subscription sheet's delayed step: it closes the sheet if it still shows. */
fun SubscriptionDialogBottomsheetFragment.Companion.handleDelayedTask(fragment: SubscriptionDialogBottomsheetFragment) {
    if (fragment.isAdded) fragment.dismissAllowingStateLoss()
}

/** The main screen's posted step: it runs the fragment transactions still pending. */
fun com.ixtania.music.ui.main.view.activity.MainActivity.Companion.runPendingTask(
    activity: com.ixtania.music.ui.main.view.activity.MainActivity
) {
    activity.supportFragmentManager.executePendingTransactions()
}

/** A login went through: the screens read the signed-in user's details anew. */
fun MainActivity.onLoginSuccess() = refreshUserDetails()

/** The home tab's screen is put in the container again, built for the signed-in user. */
fun MainActivity.refreshHomeScreen() = showTabScreen(0)

/** Stops the page's loading shimmer, if it shows one. */
fun com.ixtania.music.ui.base.BaseFragment.stopShimmer() {
    view?.findViewById<com.facebook.shimmer.ShimmerFrameLayout>(R.id.shimmerLayout)?.let {
        it.stopShimmer()
        it.visibility = View.GONE
    }
}

/** The movie page's loader (its progress bar). */
fun com.ixtania.music.ui.main.view.fragment.MovieV1Fragment.setLoaderVisible(visible: Boolean) =
    setProgressBarVisible(visible)

/** The audiobook last loaded, under the name the detail callbacks use. */
var com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment.Companion.audioBookModel: com.ixtania.music.data.model.PlaylistDynamicModel?
    get() = playlistModel
    set(value) {
        playlistModel = value
    }

/** The same book under the name the podcast-style detail observer (DispatchCallback) keeps it. */
var com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment.Companion.podcastModel: com.ixtania.music.data.model.PlaylistDynamicModel?
    get() = playlistModel
    set(value) {
        playlistModel = value
    }

/** A season's (a playlist's) detail by its id, under the name the detail observers call. */
fun app.viewmodel.PlaylistDetailViewModel.getPlaylistDetail(context: android.content.Context, id: String) =
    fetchPlaylistById(context, id)

/** A podcast season's episodes (a playlist) by its id, under the name the podcast page's detail kind calls (ActionHandler 24). */
fun app.viewmodel.PlaylistDetailViewModel.getPodcastSeasonList(context: android.content.Context, id: String) =
    fetchPlaylistById(context, id)

/** The continue-where-left list under the name the continue-watching row's observer keeps it (CallbackDispatcher4 kind 18). */
var com.ixtania.music.IxtaniaMusicApp.continueWhereLeftModel: com.ixtania.music.data.model.ContinueWhereLeftModel?
    get() = continueWatchingData
    set(value) {
        continueWatchingData = value
    }

/** The mix last loaded, under the name its detail observer (CallbackDispatcher4 kind 28) keeps it. */
var com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment.playlistModel: com.ixtania.music.data.model.PlaylistDynamicModel?
    get() = com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment.playlistDynamicModel
    set(value) {
        com.ixtania.music.ui.main.view.fragment.MyMixDetailFragment.playlistDynamicModel = value
    }

/** Starts the queue's playback at [index] from its start, keeping the choice (the pages' one-argument form). */
fun contract.TracksPresenter.prepareTrackPlayback(index: Int) = prepareTrackPlayback(0L, index, true)

/** A view of the player screen by id (the nudge and skip-intro steps read them so). */
fun com.ixtania.music.player.videoplayer.VideoPlayerActivity.getChildView(id: Int): View? = findViewById(id)

/** A view of the main screen's layout by id (the nudge banner's close step). */
fun MainActivity.findViewInLayout(id: Int): View? = findViewById(id)

/** The sign-in screen's intro pager (its next page is shown on a timer). */
fun com.ixtania.music.ui.main.view.activity.LoginMainActivity.getViewPager(): androidx.viewpager.widget.ViewPager =
    findViewById(R.id.viewPager)

/** The audiobook the page holds, and its step that shows a given one. */
val com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment.detailsData: com.ixtania.music.data.model.PlaylistDynamicModel?
    get() = com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment.playlistModel

fun com.ixtania.music.ui.main.view.fragment.AudioBookDetailsFragment.loadDetails(model: com.ixtania.music.data.model.PlaylistDynamicModel?) {
    if (model != null) setDetailsData(model)
}

/** The shorts page's binding and its list adapter, as the posted steps call them. */
fun com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment.getBinding(): app.binding.RecyclerProgressBinding = binding

fun com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment.getRvAdapter(): app.shorts.ShortsAdapter = rvAdapter

/** The shorts list (a vertical pager of shorts). */
val app.binding.RecyclerProgressBinding.viewPager: androidx.recyclerview.widget.RecyclerView get() = recyclerView

/** The player's progress spinner. */
fun com.ixtania.music.player.videoplayer.VideoPlayerActivity.setProgressVisible(visible: Boolean) {
    findViewById<View>(R.id.pb_progress)?.visibility = if (visible) View.VISIBLE else View.GONE
}
