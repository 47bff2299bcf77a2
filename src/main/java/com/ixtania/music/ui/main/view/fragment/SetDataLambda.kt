/*
 * Binds the fragment's cached discover response to its rows list and reacts to scrolling over it.
 * SetDataLambda.invokeSuspend builds the adapter and layout manager from fragment.bucketRespModel,
 * swaps the shimmer placeholder for the list and attaches DiscoverScrollListener, then launches
 * CacheAdsLoadLambda to sort story users into row 0. When a cache flag for the tab and page is
 * "true", setCacheData starts SetDataLaunchLambda on an IO coroutine; it replaces bucketRespModel
 * twice in order and posts a range refresh. The scroll listener shares Ref holders and a map
 * across callbacks, debounces CenterPositionRunnable by 50 ms and launches OnScrolledCenterLambda,
 * which marks the centered type-47 row's first season visible and clears another.
 */
package com.ixtania.music.ui.main.view.fragment

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.IxtaniaMusicApp
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import adapter.DiscoverRowsAdapter
import config.FeatureFlags
import stories.StoryUserSorter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import java.util.ArrayList
import java.util.HashMap

/**
 * Reads and writes the fragment's fields directly, and sets adapters and view visibility, so
 * invokeSuspend has to run on the UI thread.
 */
class SetDataLambda(private val fragment: DiscoverTabFragment) {
  suspend fun invokeSuspend() {
      // When the fragment is detached or has no context, all view setup is skipped, but the launch
      // at the end still runs.
      if (fragment.isAdded && fragment.context != null) {
        if (fragment.bucketRespModel?.data?.body != null) {
          // setCacheData runs first because it chooses the layout type passed to the adapter. The
          // IO job it may start can replace bucketRespModel after the adapter is built, which is
          // why SetDataLaunchLambda posts a range refresh.
          val layoutType = setCacheData()
          // The !! on rows throws if body is present but rows is null.
          fragment.rowsAdapter = DiscoverRowsAdapter(
            fragment.bucketRespModel?.data?.body?.rows!!, fragment.requireContext(),
            fragment, fragment, 1, fragment.headItemsItem,
            layoutType, fragment
          )
          // Stored on the fragment because the scroll listener and CenterPositionRunnable query
          // their visible positions through it.
          fragment.rowsLayoutManager = LinearLayoutManager(fragment.activity)
          val targetView =
            fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?
          targetView?.layoutManager = fragment.rowsLayoutManager
          val targetView1 =
            fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?
          targetView1?.isSaveEnabled = true
          val recyclerView =
            fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?
          recyclerView?.setItemViewCacheSize(30)
          val targetView2 =
            fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?
          targetView2?.adapter = fragment.rowsAdapter
          // A cast does not copy the list, so rowList is the same object as body.rows, and the
          // scroll code's isVisible flags land on the response's own items.
          val rows = fragment.bucketRespModel?.data?.body?.rows as MutableList<RowsItem>?
          fragment.rowList = rows

          if (rows != null) {
            try {
              // setRowList is called only for a non-empty list. Its exceptions are logged, not
              // rethrown, so the list still becomes visible.
              if (rows.isNotEmpty()) {
                fragment.rowsAdapter?.setRowList(rows)
              }
            } catch (e: java.lang.Exception) {
              CommonUtils.logDebugMessage("printException", e.message.toString())
            }
          }
          val handler = Handler(Looper.getMainLooper())
          // Boxed so each scroll callback can find and cancel the runnable posted by the previous
          // callback.
          val scrollRunnable = Ref.ObjectRef<Runnable?>()

          (fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?)?.visibility =
            View.VISIBLE
          (fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?)?.invalidate()
          (fragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?)?.stopShimmer()
          (fragment.`_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout?)?.visibility =
            View.GONE
          val recyclerView1 =
            fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?
          recyclerView1?.setHasFixedSize(true)
          // Keyed by itype, holding the position where a row of that type was last marked visible.
          // prePos starts at -1, so any valid first centered row counts as new. prePos2 starts at
          // 0 and is only read for logging.
          val lastVisibleAdsMap = HashMap<Int, Int?>()
          val prePos = Ref.IntRef().apply { element = -1 }
          val prePos2 = Ref.IntRef()
          val recyclerView2 =
            fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?
          recyclerView2?.addOnScrollListener(
            DiscoverScrollListener(
              fragment,
              handler,
              scrollRunnable,
              lastVisibleAdsMap,
              prePos,
              prePos2
            )
          )
        }
      }
      // Runs on fragment.scope even when the guard above failed; CacheAdsLoadLambda then finds no
      // adapter and drops its result.
      fragment.scope.launch {
        CacheAdsLoadLambda(fragment).invoke()
      }
  }

  /**
   * Builds the cache key as "<currentTab>_<page>"; tab X with page 3 gives "X_3". The value must
   * be exactly "true" or "false". Any other value makes toBooleanStrictOrNull return null, and the
   * !! throws. Returns 2 when there is more than one row, otherwise 1: 5 rows give 2, while 1 or 0
   * rows give 1.
   */
  private fun setCacheData(): Int {
      CommonUtils.logDebugMessage(
        fragment.TAG,
        "setMoengageData 1 setData:setMoengageData setData: before bucketRespModel size :${fragment.bucketRespModel?.data?.body?.rows?.size!!} page : ${
          IxtaniaMusicApp.instance!!.getCacheData(
            "${MainActivity.currentTab}_${fragment.headItemsItem?.page!!}"
          )
        }"
      )
      if (IxtaniaMusicApp.instance!!.getCacheData(
          "${MainActivity.currentTab}_${fragment.headItemsItem?.page!!}"
        ).toBooleanStrictOrNull()!!
      ) {
        // This launch is not awaited, so the "after" log and the layout type below may still see
        // the row count from before the job replaces bucketRespModel.
        CoroutineScope(Dispatchers.IO).launch {
          runBlocking {
            SetDataLaunchLambda(fragment).invokeSuspend(this)
          }
        }
      }
      CommonUtils.logDebugMessage(
        fragment.TAG,
        "setMoengageData 4 setData: after bucketRespModel size :${fragment.bucketRespModel?.data?.body?.rows?.size!!}"
      )
      val layoutType = if (fragment.bucketRespModel?.data?.body?.rows?.size!! > 1) {
        2
      } else {
        1
      }
      // There is no break, so every row whose id equals categoryId triggers onMoreItemClick, and
      // the argument reset is repeated for each match.
      if (fragment.isMore) {
        for (i in 0 until fragment.bucketRespModel?.data?.body?.rows?.size!!) {
          if (fragment.categoryId == fragment.bucketRespModel?.data?.body?.rows?.get(i)?.id) {
            fragment.onMoreClick.onMoreItemClick(fragment.bucketRespModel?.data?.body?.rows?.get(i))
            fragment.arguments?.putString("extra_category_name", "")
            fragment.arguments?.putBoolean("is_more", false)
          }
        }
      }
      return layoutType
  }

}
/**
 * Each async is awaited at once, so the steps run in order, and LoadAdsLambda reads the model that
 * LoadHomeModelLambda returned. If either step returns null, bucketRespModel becomes null, and the
 * next !! on it throws.
 */
class SetDataLaunchLambda(private val fragment: DiscoverTabFragment) {
  suspend fun invokeSuspend(scope: CoroutineScope) {
      fragment.bucketRespModel = scope.async { LoadHomeModelLambda(fragment).invoke() }.await()
      CommonUtils.logDebugMessage(
        fragment.TAG,
        "setMoengageData 2 getCacheAdsTab  setAdsData called"
      )
      fragment.bucketRespModel = scope.async { LoadAdsLambda(fragment).invoke() }.await()
      CommonUtils.logDebugMessage(
        fragment.TAG,
        "setMoengageData 3 getCacheAdsTab  setAdsData addMoengageSelfHandleInAppData called"
      )
      // View.post runs the adapter notification on the UI thread, because this method runs on an
      // IO coroutine.
      if ((fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?) != null) {
        (fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView)
          .post(NotifyRangeChangedRunnable(fragment))
      }
  }
}
class LoadHomeModelLambda(private val fragment: DiscoverTabFragment) {
  fun invoke(): HomeModel? {
      // Both bucketRespModel and headItemsItem must be non-null here, or the !! throws.
      return BaseFragment.setAdsData(
        fragment.bucketRespModel!!,
        fragment.headItemsItem!!
      )
  }
}

class LoadAdsLambda(private val fragment: DiscoverTabFragment) {
  fun invoke(): HomeModel? {
      return fragment.addMoengageSelfHandleInAppData(
        fragment.bucketRespModel!!,
        fragment.headItemsItem!!
      )
  }
}

/**
 * Works only when row 0 has items. Null items and null data are skipped. The sorting is awaited,
 * and the result is handed to the adapter as the story users of row 0.
 */
class CacheAdsLoadLambda(private val fragment: DiscoverTabFragment) {
  suspend operator fun invoke() {
    if (!fragment.bucketRespModel?.data?.body?.rows.isNullOrEmpty()) {
      if (!fragment.bucketRespModel?.data?.body?.rows?.get(0)?.items.isNullOrEmpty()) {
        val storyUsersList = ArrayList<BodyDataItem>()
        // Collect the first row's item data, skipping brand hub entries
        fragment.bucketRespModel?.data?.body?.rows?.get(0)?.items?.forEachIndexed { _, item ->
          if (item?.data != null) {
            // A null isSelreTo throws at the !!. Only items whose flag is false are collected.
            if (!item.data?.isSelreTo!!) {
              item.data?.let { storyUsersList.add(it) }
            }
          }
        }
        // The async inherits fragment.scope's dispatcher, and withContext moves only the sorting
        // onto IO.
        val tempAllRemainingStoryUsersList = fragment.scope.async {
          CommonUtils.logDebugMessage("TestUserStory", "Sort-1.1")
          val items = fragment.bucketRespModel?.data?.body?.rows?.get(0)?.items
          withContext(Dispatchers.IO) {
            StoryUserSorter.sortRemainingUsers(storyUsersList, items)
          }
        }
        // The adapter is read after the sort has started. If rowsAdapter is null, the sorted list
        // is discarded.
        val adapter = fragment.rowsAdapter
        if (adapter != null) {
          adapter.setStoryUsers(tempAllRemainingStoryUsersList.await(), 0)
        }
      }
    }
  }
}
class NotifyRangeChangedRunnable(private val fragment: DiscoverTabFragment) : Runnable {
  override fun run() {
      // The size is read when the runnable runs, so it covers the replaced model: 12 rows notify
      // positions 0 to 11. Null rows throw at the !!.
      fragment.rowsAdapter?.notifyItemRangeChanged(
        0,
        fragment.bucketRespModel?.data?.body?.rows?.size!!
      )
  }
}

/**
 * One instance is created per invokeSuspend call. Its Ref holders and map live as long as the
 * listener, so they carry state from one onScrolled call to the next.
 */
class DiscoverScrollListener(
  private val fragment: DiscoverTabFragment,
  private val handler: Handler,
  private val scrollRunnable: Ref.ObjectRef<Runnable?>,
  private val lastVisibleAdsMap: HashMap<Int, Int?>,
  private val prePos: Ref.IntRef,
  private val prePos2: Ref.IntRef
) : RecyclerView.OnScrollListener() {

  override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
    CommonUtils.logDebugMessage(
      "DiscoverTabFragment",
      "DiscoverTabFragment-setData-onScrolled-findFirstCompletelyVisibleItemPosition" + fragment.rowsLayoutManager?.findFirstCompletelyVisibleItemPosition()
    )
    // A LinearLayoutManager returns -1 when no item qualifies. A row taller than the list has no
    // completely visible item, so the value is -1 then. The !! throws if rowsLayoutManager is
    // null.
    val firstCompletelyVisibleItemPosition = fragment.rowsLayoutManager?.findFirstCompletelyVisibleItemPosition()!!
    val firstVisibleItemPosition = fragment.rowsLayoutManager?.findFirstVisibleItemPosition()!!
    val lastVisibleItemPosition = fragment.rowsLayoutManager?.findLastVisibleItemPosition()!!
    val param = fragment.rowsLayoutManager?.findFirstCompletelyVisibleItemPosition()!!
    val lastCompletelyVisibleItemPosition = fragment.rowsLayoutManager?.findLastCompletelyVisibleItemPosition()!!

    // Publishes the position even when it is -1.
    DiscoverTabFragment.discoverScrollChange.onScroll(firstCompletelyVisibleItemPosition)
    DiscoverTabFragment.scrollPosition = firstCompletelyVisibleItemPosition
    if (!fragment.rowList.isNullOrEmpty() &&
      fragment.rowList?.size!! > firstVisibleItemPosition && firstVisibleItemPosition >= 0
    ) {
      // At the top, itypes 58, 70 and 47 get header style 1 and a black background behind the
      // bottom sheet and mini player. Every other type gets style 0 and a transparent background.
      if (fragment.rowList?.get(firstVisibleItemPosition)?.itype != 58 &&
        fragment.rowList?.get(firstVisibleItemPosition)?.itype != 70 &&
        fragment.rowList?.get(firstVisibleItemPosition)?.itype != 47
      ) {
        val rlBottomSheetAndMiniPlayerBlurView =
          (fragment.activity as MainActivity).findCachedViewById(R.id.rlBottomSheetAndMiniPlayerBlurView) as RelativeLayout?
        rlBottomSheetAndMiniPlayerBlurView?.setBackgroundColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            android.R.color.transparent
          )
        )
        DiscoverMainTabFragment.setHeaderStyle(0)
      } else {
        DiscoverMainTabFragment.setHeaderStyle(1)
        val rlBottomSheetAndMiniPlayerBlurView =
          (fragment.activity as MainActivity).findCachedViewById(R.id.rlBottomSheetAndMiniPlayerBlurView) as RelativeLayout?
        rlBottomSheetAndMiniPlayerBlurView?.setBackgroundColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            R.color.colorBlack
          )
        )
      }
    }

    // On the first call nothing is stored yet, so an empty runnable is removed instead, which does
    // nothing. Later calls cancel the pending CenterPositionRunnable. During steady scrolling with
    // callbacks under 50 ms apart, only the last posted runnable runs.
    val runnable = scrollRunnable.element ?: EmptyScrollRunnable()
    handler.removeCallbacks(runnable)
    scrollRunnable.element = CenterPositionRunnable(firstCompletelyVisibleItemPosition, fragment, lastCompletelyVisibleItemPosition)
    if (handler.looper.thread.isAlive) {
      handler.postDelayed(scrollRunnable.element!!, 50)
    }

    // The header counts as visible only when headerItemPosition is 0 and the first completely
    // visible position is 0 or -1.
    DiscoverRowsAdapter.isHeaderItemVisible =
      MainActivity.headerItemPosition == 0 && firstCompletelyVisibleItemPosition <= 0
    CommonUtils.logDebugMessage("DiscoverTabFragment", "MainActivity.headerItemPosition-isVisible-" + true)

    if (!fragment.rowList.isNullOrEmpty() &&
      fragment.rowList?.size!! > firstCompletelyVisibleItemPosition &&
      firstCompletelyVisibleItemPosition >= 0
    ) {
      CommonUtils.logDebugMessage(
        "DiscoverTabFragment",
        "DiscoverTabFragment-setData-onScrolled-rowList?.get(completeVisiblePosition)?.itype-" + fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.itype
      )
      if (fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.itype == 201) {
        CommonUtils.logDebugMessage(
          "DiscoverTabFragment",
          "DiscoverTabFragment-setData-onScrolled-visibleItem-" + fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.heading
        )
        // Marking works once per row: once isVisible is true, later scrolls onto the same row skip
        // this block.
        if (!fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.items.isNullOrEmpty() &&
          fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.items?.get(0)?.data != null &&
          fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.items?.get(0)?.data?.isVisible == false
        ) {
          CommonUtils.logDebugMessage(
            "DiscoverTabFragment",
            "DiscoverTabFragment-setData-onScrolled-visibleItem-isVisible1-" + fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.items?.get(0)?.data?.isVisible
          )
          fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.items?.get(0)?.data?.isVisible = true
          CommonUtils.logDebugMessage(
            "DiscoverTabFragment",
            "DiscoverTabFragment-setData-onScrolled-visibleItem-isVisible2-" + fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.items?.get(0)?.data?.isVisible
          )
          // Rows share a key when their itype is the same. Type-201 rows at 3 and then 9 leave
          // only 201→9.
          lastVisibleAdsMap[fragment.rowList?.get(firstCompletelyVisibleItemPosition)?.itype!!] = firstCompletelyVisibleItemPosition
          CoroutineScope(Dispatchers.Main).launch {
            NoOpSuspendLambda().invokeSuspend()
          }
          CommonUtils.logDebugMessage(
            "DiscoverTabFragment",
            "onScrolled: lastVisibleAdsMap1:$lastVisibleAdsMap"
          )
        }
      }
    }

    CommonUtils.logDebugMessage(
      fragment.TAG,
      "onScrolled: firstVisiable:$firstVisibleItemPosition lastVisiable:$lastVisibleItemPosition"
    )
    // These are the same Ref objects, so updates made by OnScrolledCenterLambda persist for later
    // callbacks. A new coroutine is launched on scrollScope for every onScrolled call.
    val localPrePos = prePos
    val localPrePos2 = prePos2
    fragment.scrollScope.launch {
      OnScrolledCenterLambda(
        fragment,
        recyclerView,
        localPrePos,
        localPrePos2
      ).invokeSuspend()
    }
    // The position checks reduce to first > 0 and last > first.
    if (firstVisibleItemPosition != lastVisibleItemPosition &&
      firstVisibleItemPosition > 0 && lastVisibleItemPosition > 0 &&
      lastVisibleItemPosition > firstVisibleItemPosition
    ) {
      val str = fragment.rowList?.get(firstVisibleItemPosition)?.heading
      val str2 = fragment.rowList?.get(lastVisibleItemPosition)?.heading
      val screenName = MainActivity.currentTab + "_" + MainActivity.currentSubTab
      // A null heading compares equal only to another null heading.
      if (!str.equals(str2, true)) {
        // Only a new furthest position sends an event. With first 2, last 5 and
        // maxScrolledPosition 4, the event is sent and the max becomes 5. Scrolling back to 2..5
        // sends nothing. maxScrolledPosition must be non-null or the !! throws.
        if (lastVisibleItemPosition > fragment.maxScrolledPosition!!) {
          fragment.maxScrolledPosition = lastVisibleItemPosition
          fragment.scope.launch {
            ScrollEventLambda(
              fragment,
              screenName,
              lastVisibleItemPosition,
              str,
              str2
            ).invokeSuspend()
          }
        }
      }
    }
    CommonUtils.logDebugMessage(
      fragment.TAG,
      "onScrolled: findFirstCompletelyVisibleItemPosition(rvMain) :${fragment.rowsLayoutManager?.findFirstCompletelyVisibleItemPosition()!!}"
    )
  }
}

class ScrollEventLambda(private val fragment: DiscoverTabFragment, private val screenName: String,
  private val lastVisibleItemPosition: Int, private val str1: String?, private val str2: String?) {
  suspend fun invokeSuspend() {
      // The position is sent as text (5 becomes "5"), and null headings become empty strings.
      fragment.sendScrollEvent(
        screenName,
        "" + lastVisibleItemPosition,
        str1 ?: "",
        str2 ?: ""
      )
  }
}

class EmptyScrollRunnable : Runnable {
  override fun run() {}
}


/**
 * intPos is the first completely visible position at scroll time, and it is read only when this
 * runs 50 ms later.
 */
class CenterPositionRunnable(
  private val intPos: Int,
  private val fragment: DiscoverTabFragment,
  private val lastCompletelyVisibleItemPosition: Int
) : Runnable {

  override fun run() {
    // With 10 rows, first complete 6 and last complete 9, pos becomes 9. When rowList is null, the
    // size counts as 0, and pos is never below -1, so no swap happens.
    var pos = intPos
    // When the list is scrolled to its end, use the last row instead
    if (lastCompletelyVisibleItemPosition == (fragment.rowList?.size
        ?: 0) - 1 && pos < lastCompletelyVisibleItemPosition
    ) {
      pos = lastCompletelyVisibleItemPosition
    }
    CommonUtils.logDebugMessage(
      "afasdfafsf",
      "$pos $intPos $lastCompletelyVisibleItemPosition"
    )

    // position itself
    if (!fragment.rowList.isNullOrEmpty() &&
      fragment.rowList?.size!! > pos && pos >= 0
    ) {
      // Only itypes 58 and 70 are acted on: the centered row gets onRowCentered (true for 58,
      // false for 70), and each neighbour gets onRowNearCenter. With pos -1, only index 0 is
      // checked.
      if (fragment.rowList?.get(pos)?.itype == 58) {
        fragment.onRowCentered(pos, true)
      } else if (fragment.rowList?.get(pos)?.itype == 70) {
        fragment.onRowCentered(pos, false)
      }
    }

    // position - 1
    val prevIndex = pos - 1
    if (!fragment.rowList.isNullOrEmpty() &&
      fragment.rowList?.size!! > prevIndex && prevIndex >= 0
    ) {
      if (fragment.rowList?.get(prevIndex)?.itype == 58) {
        fragment.onRowNearCenter(prevIndex)
      } else if (fragment.rowList?.get(prevIndex)?.itype == 70) {
        fragment.onRowNearCenter(prevIndex)
      }
    }

    // position + 1
    val nextIndex = pos + 1
    if (!fragment.rowList.isNullOrEmpty() &&
      fragment.rowList?.size!! > nextIndex && nextIndex >= 0
    ) {
      if (fragment.rowList?.get(nextIndex)?.itype == 58) {
        fragment.onRowNearCenter(nextIndex)
      } else if (fragment.rowList?.get(nextIndex)?.itype == 70) {
        fragment.onRowNearCenter(nextIndex)
      }
    }
  }
}
class NoOpSuspendLambda() {
  suspend fun invokeSuspend() {}
}
class OnScrolledCenterLambda(
  private val fragment: DiscoverTabFragment,
  private val recyclerView: RecyclerView,
  private val prePos: Ref.IntRef,
  private val prePos2: Ref.IntRef
) {
  /**
   * Runs on scrollScope for every scroll callback, but it does work only when the list is idle
   * (state 0) or in state -1.
   */
  suspend fun invokeSuspend() {
    // null check
    if ((fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?) == null) return

    // scrollState must be 0 or -1
    if (recyclerView.scrollState != 0 && recyclerView.scrollState != -1) return

    CommonUtils.logDebugMessage(
      "DiscoverTabFragment",
      "DiscoverTabFragment-setData-onScrolled-centerPos-" + "recyclerView.scrollState-" + recyclerView.scrollState
    )
    val screenWidth =
      fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView

    // The probe point is the middle of the list; a 1080×1920 list gives (540, 960). If no child
    // lies under that point, the method returns.
    val halfWidth  = screenWidth.width  / 2
    val halfHeight = screenWidth.height / 2

    val centerItemView: View? =
      (fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView?)
        ?.findChildViewUnder(halfWidth.toFloat(), halfHeight.toFloat())

    val centerPos = Ref.IntRef()

    if (centerItemView != null) {
      centerPos.element = (fragment.`_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView)
        .getChildAdapterPosition(centerItemView)
    } else {
      return
    }

    if (fragment.rowList.isNullOrEmpty() ||
      fragment.rowList?.size!! <= centerPos.element || centerPos.element < 0
    ) {
      return
    }

    val type = fragment.rowList?.get(centerPos.element)?.itype
    // Only a type-47 row that differs from the last handled centered row goes further, so repeated
    // callbacks over one row do nothing.
    if (type != 47) return
    if (prePos.element == centerPos.element) return

    // The two blocks run one after the other on Main: prePos is updated before the visibility
    // flags change.
    withContext(Dispatchers.Main) {
      UpdatePrePosLambda(prePos, fragment, centerPos).invokeSuspend()
    }
    withContext(Dispatchers.Main) {
      SeasonVisibilityLambda(centerPos, fragment, prePos2).invokeSuspend()
    }

    CommonUtils.logDebugMessage(
      "DiscoverTabFragment",
      "DiscoverTabFragment-setData-onScrolled-centerPos-" + centerPos.element
    )
  }
}
class UpdatePrePosLambda(
  private val prePos: Ref.IntRef,
  private val fragment: DiscoverTabFragment,
  private val centerPos: Ref.IntRef
) {
  /**
   * rowList is read again here, so the index is checked once more against the list as it is on
   * Main.
   */
  fun invokeSuspend() {
    val a = centerPos.element
    // prePos starts at -1 and is set to the centered row whenever that row is a valid index.
    val isValid = !fragment.rowList.isNullOrEmpty() &&
      fragment.rowList?.size!! > a && a >= 0
    if (isValid) {
      prePos.element = (centerPos.element)
    }
  }
}
class SeasonVisibilityLambda(
  private val centerPos: Ref.IntRef,
  private val fragment: DiscoverTabFragment,
  private val prePos2: Ref.IntRef
) {
  /**
   * Suppose rows 2 and 7 are type 47, and row 2's first season is visible. When row 7 is centered,
   * row 7 is set visible, the loop finds row 2, clears it, notifies 2 and stops.
   */
  fun invokeSuspend() {
    val pos = centerPos.element

    val isValidPos = !fragment.rowList.isNullOrEmpty() &&
      fragment.rowList?.size!! > pos && pos >= 0

    if (isValidPos) {
      // If the centered row has type 47, mark its first season as visible
      if (fragment.rowList?.get(pos)?.itype == 47) {
        val hasItems = !fragment.rowList?.get(pos)?.items.isNullOrEmpty()
        if (hasItems) {
          // Reads the first original item of the first item; an empty orignalItems list gives
          // no title.
          val title = fragment.rowList?.get(pos)?.items?.get(0)?.orignalItems?.getOrNull(0)?.data?.title
          CommonUtils.logDebugMessage(
            "DiscoverTabFragment",
            "DiscoverTabFragment-setData-onScrolled-centerPos-tempCenterPos-" + pos + "-title-" + title
          )
          fragment.rowList?.get(pos)?.items?.get(0)?.orignalItems?.getOrNull(0)
            ?.isVisible = true
        }
      }

      CommonUtils.logDebugMessage(
        "adfasfaa",
        "${prePos2.element} $pos"
      )
      CommonUtils.logDebugMessage(
        "DiscoverTabFragment",
        "DiscoverTabFragment-setData-onScrolled-centerPos-004-tempCenterPrePos-" + prePos2.element
      )
      // The centered row is redrawn only when this flag is on. The row that is cleared below is
      // notified regardless.
      if (FeatureFlags.notifyCenteredRow) {
        fragment.rowsAdapter?.notifyItemChanged(pos)
      }

      // Hide any other visible seasons
      try {
        // Only the first other visible type-47 row is cleared, then the loop breaks; rows are
        // assumed to hold at most one visible first season besides the centered one. A row with a
        // missing items or orignalItems entry counts as not visible.
        val lastIndex = fragment.rowList?.size!! - 1
        for (i in 0..lastIndex) {
          if (fragment.rowList?.get(i)?.itype == 47 &&
            !fragment.rowList?.get(i)?.items.isNullOrEmpty()
          ) {
            val row = fragment.rowList?.get(i)!!
            val visibleFlag =
              row.items?.get(0)?.orignalItems?.getOrNull(0)?.isVisible == true
            if (visibleFlag && i != pos) {
              // get(0) is reached only when visibleFlag is true, which already shows that
              // orignalItems has a first element. Any exception in the loop is printed and not
              // rethrown.
              fragment.rowList?.get(i)?.items?.get(0)?.orignalItems?.get(0)
                ?.isVisible = false
              fragment.rowsAdapter?.notifyItemChanged(i)
              break
            }
          }
        }
      } catch (e: Exception) {
        e.printStackTrace()
      }
    }
  }
}
