/*
 * Handles several unrelated callbacks in one class: each interface method reads `target` and `arg`
 * as the types that callback expects, and only `invoke` looks at `kind`. The largest path is
 * `onRefresh`, which resets the discover screen, moves a stored pager position on to the next page
 * variant, sends a refresh event and reloads content with the chosen variants. The other methods
 * cast their two values and forward to one call: starting an init task on an executor, delivering
 * a stats batch or load-data change, querying pending events, or sending a session command. A
 * wrong type in `target` or `arg` makes the cast throw before any work is done.
 */
package app.tasks2

import android.content.Context
import android.os.RemoteException
import android.os.SystemClock
import android.view.View
import androidx.fragment.app.n_2
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.airbnb.lottie.LottieAnimationView
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.IxtaniaMusicApp
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.DiscoverMainTabFragment
import com.ixtania.myplay.activity.R
import app.analytics.event.PageRefreshInitiatedEvent
import futureadapter.FutureAdapter
import listenerutil.ListenerList
import media.CommandPayload
import media.FlagCollection
import media.PlayerHandle
import app.data.preference.SharedPrefHelper
import scheduling.UploadWorker
import session.SessionBinder
import session.SessionController
import session.SessionControllerImpl
import source.LoadData
import stats.StatsCollector
import stats.StatsListener
import transport.SyncGuard
import transportcore.TransportTarget
import utils.DateUtils
import java.util.HashMap

class CallbackHolder(
    val kind: Int,
    val target: Any?,
    val arg: Any?,
) : FutureAdapter.Attacher<Any?>,
    ListenerList.IterationListener<Any?>,
    ListenerList.Event<Any?>,
    SessionControllerImpl.RemoteTask,
    SyncGuard.GuardedWork<Any?>,
    SwipeRefreshLayout.OnRefreshListener {
    /**
     * Resets the tabs of the discover section, requests the home content and triggers some events for tracking.
     */
    override fun onRefresh() {
        // `target` may be null, and every use of it is null-safe, but `arg` must be the fragment
        // or the cast throws.
        val lottieAnimationView = target as LottieAnimationView?
        val discoverMainTabFragment = arg as DiscoverMainTabFragment
        lottieAnimationView?.e()
        // The placeholder shimmer is shown and the tabs, cached home models and pager are cleared,
        // so the old content is gone while new data loads.
        val shimmerFrameLayout = discoverMainTabFragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?
        shimmerFrameLayout?.visibility = View.VISIBLE
        (discoverMainTabFragment.`_$_findCachedViewById`(R.id.shimmerLayoutTab) as ShimmerFrameLayout?)?.visibility = View.VISIBLE
        (discoverMainTabFragment.`_$_findCachedViewById`(R.id.tabs) as TabLayout?)?.visibility = View.GONE
        (discoverMainTabFragment.`_$_findCachedViewById`(R.id.tabs) as TabLayout?)?.removeAllTabs()
        // The `!!` throws if the application instance has not been set.
        IxtaniaMusicApp.instance!!.homeModelHashMap?.clear()
        (discoverMainTabFragment.`_$_findCachedViewById`(R.id.vpTransactions) as ViewPager?)?.visibility = View.GONE
        (discoverMainTabFragment.`_$_findCachedViewById`(R.id.shimmerLayoutTab) as ShimmerFrameLayout?)?.startShimmer()
        // No stored position counts as 0.
        var positionHomePagerSelected = SharedPrefHelper.getInstance().getHomePagerPosition()
        if (positionHomePagerSelected == null) {
            positionHomePagerSelected = 0
        }

        val pageVariantArr = SharedPrefHelper.getInstance().getPageVariants()
        val bannerVariantArr = SharedPrefHelper.getInstance().getBannerVariants()

        var pageVariant = ""
        var bannerVariant = "banner"
        var nextPageVariant = ""
        // Each refresh moves the stored position forward by one and wraps at the end of the list.
        // With 3 variants, a stored 1 becomes 2 and a stored 2 wraps to 0.
        if (pageVariantArr != null && pageVariantArr.isNotEmpty()) {
            if (positionHomePagerSelected < pageVariantArr.size - 1) {
                SharedPrefHelper.getInstance().setHomePagerPosition((positionHomePagerSelected + 1))
            } else {
                SharedPrefHelper.getInstance().setHomePagerPosition(0)
            }
            // The position is read back after the write, so the variants below are chosen by the
            // new position, not the one this refresh started with.
            positionHomePagerSelected = SharedPrefHelper.getInstance().getHomePagerPosition()
            if (positionHomePagerSelected == null) {
                positionHomePagerSelected = 0
            }
            // The banner variant takes the same index as the page variant, so the two lists are
            // read as parallel arrays. With no banner list the default "banner" stays.
            pageVariant = pageVariantArr[positionHomePagerSelected]
            if (bannerVariantArr != null && bannerVariantArr.isNotEmpty()) {
                bannerVariant = bannerVariantArr[positionHomePagerSelected]
            }

            // `nextPageVariant` is the entry after the current one, wrapping to the first. With 3
            // variants, position 2 gives `pageVariantArr[0]` and position 0 gives
            // `pageVariantArr[1]`.
            if ((pageVariantArr.size - 1) == positionHomePagerSelected) {
                nextPageVariant = pageVariantArr[0]
            } else if (pageVariantArr.size - 1 >= positionHomePagerSelected) {
                nextPageVariant = pageVariantArr[positionHomePagerSelected + 1]
            }
        } else {
            // With no page variants configured, the stored position is left as it was, the page is
            // "home", the next variant stays empty and the banner stays "banner".
            pageVariant = "home"
        }

        // The fragment's ad and category maps are emptied so the reload starts from nothing.
        discoverMainTabFragment.hashMapDisplayAd.clear()
        discoverMainTabFragment.hashMapCategory.clear()

        val data = HashMap<String, String>()
        data["page_variant"] = pageVariant
        data["pagename"] = "Discover_All"
        data["time_stamp"] = DateUtils.getCurrentDateTime("yyyy-MM-dd'T'HH:mm:ss'Z'")

        data["next_page_variant"] = nextPageVariant

        // The banner list and position are read again, now after the update above, so
        // `banner_variant` matches the index used for `bannerVariant`.
        val banVariantArr = SharedPrefHelper.getInstance().getBannerVariants()
        val pagerSelectedPosition = SharedPrefHelper.getInstance().getHomePagerPosition() ?: 0
        if (banVariantArr != null && banVariantArr.isNotEmpty()) {
            data["banner_variant"] = banVariantArr[pagerSelectedPosition]
        }

        n_2.r(
            StringBuilder().append(MainActivity.sourcePageName).append('_').append(MainActivity.sourceSubPageName),
            MainActivity.sourcePageExtra,
            data,
            "source_page name",
        )
        // This is read after `removeAllTabs`. A `TabLayout` with no selected tab reports -1, and a
        // missing view gives the string "null".
        data["top_nav_position"] = (discoverMainTabFragment.`_$_findCachedViewById`(R.id.tabs) as TabLayout?)?.selectedTabPosition.toString()
        // The shared event manager is created on first use if nothing has set it yet.
        if (EventManager.instance == null) {
            EventManager.instance = EventManager()
        }
        val eventManager = EventManager.instance as EventManager
        eventManager.sendEvent(PageRefreshInitiatedEvent(data))
        // Loading starts only after the event is sent, using the variants chosen above.
        discoverMainTabFragment.loadDiscoverData(pageVariant, bannerVariant)
    }

    /**
     * `target` must be the runtime and `arg` a `Context`. `CameraInitRunnable` runs on the
     * runtime's own executor and gets the completer, so the future is completed from there. The
     * start time uses `elapsedRealtime`, which wall-clock changes do not affect. The returned
     * string only labels the attached future.
     */
    override fun attachCompleter(completer: FutureAdapter.ResultSetter<Any?>): Any {
        val cameraRuntime = target as CameraRuntime
        val context = arg as Context
        val executor = cameraRuntime.cameraExecutor
        val startTime = SystemClock.elapsedRealtime()
        executor.execute(CameraInitRunnable(cameraRuntime, context, executor, completer, startTime))
        return "CameraX initInternal"
    }

    /**
     * Wraps the finished flag set and the collector's current `eventInfos` into one `EventBatch`
     * for this listener, together with the player handle from `arg`.
     */
    override fun onIterationDone(listener: Any?, flags: FlagCollection) {
        val statsCollector = target as StatsCollector
        val player = arg as PlayerHandle
        (listener as StatsListener).onEvents(player, StatsListener.EventBatch(flags, statsCollector.eventInfos))
    }

    /**
     * Returns the event store's answer to whether `transportTarget` has pending events. The answer
     * is computed inside the guarded work.
     */
    override fun execute(): Any? {
        val uploadWorker = target as UploadWorker
        val transportTarget = arg as TransportTarget
        return uploadWorker.eventStore.hasPendingFor(transportTarget)
    }

    /**
     * `kind` picks which pair of types `target` and `arg` hold. Kind 2 forwards a load-data change
     * to a stats listener.
     */
    override fun invoke(listener: Any?) {
        when (kind) {
            2 -> {
                val eventInfo = target as StatsListener.EventInfo
                val loadData = arg as LoadData
                (listener as StatsListener).onLoadDataChanged(eventInfo, loadData)
            }
            else -> {
                target as SessionController
                listener as PlayerHandle.Listener
                // Always fails with a NullPointerException.
                throw NullPointerException()
            }
        }
    }

    /**
     * Sends the payload as a `Bundle` through the binder, tagged with the controller stub and the
     * given sequence number. A `RemoteException` from the binder is passed on to the caller.
     */
    @Throws(RemoteException::class)
    override fun run(binder: SessionBinder, sequence: Int) {
        val controllerImpl = target as SessionControllerImpl
        val payload = arg as CommandPayload
        binder.sendRequest(
            controllerImpl.controllerStub, sequence, payload.toBundle(),
        )
    }
}
