/*
 * Turns a recent-search response into display rows for a search fragment. It also forwards a state
 * flag to a playback controller when invoked as a registry event. Each successful response
 * rebuilds the fragment's recentSearchList, hands it over for display with the replace flag, then
 * records its size as the count.
 */
package app.callbacks

import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.RecentSearchRespModel
import com.ixtania.music.ui.main.view.fragment.SearchAllTabFragment
import com.ixtania.music.utils.CommonUtils
import app.util2.showMessage
import app.state.Resource
import app.state.ResourceStatus
import androidx.lifecycle.Observer
import registry.OutputRegistry
import java.util.Arrays

class RecentSearchCallback(val fragment: Any?, val replace: Boolean) :
    OutputRegistry.Event<Any?>, Observer<Any?> {

    /**
     * t must be a Resource, and fragment must be a SearchAllTabFragment.
     */
    override fun onChanged(t: Any?) {
        val _fragment = fragment as SearchAllTabFragment
        (t as Resource<*>).let {
            when (it.status) {
                ResourceStatus.LOADING -> {
                    _fragment.setProgressBarVisible(false)
                }
                ResourceStatus.SUCCESS -> {
                    _fragment.setProgressBarVisible(false)
                    val d = it.data as RecentSearchRespModel?
                    if (d?.data?.isEmpty() == false) {
                        // A new list is assigned first, so rows from an earlier response never mix
                        // with this one.
                        _fragment.recentSearchList = arrayListOf()
                        // Null entries are skipped and add no row.
                        d?.data?.filterNotNull()?.forEach { entry ->
                            val _item = BodyRowsItemsItem();
                            _item.data = BodyDataItem()
                            _item.data?.let {
                                // An entry without an image keeps the default image.
                                entry.image?.let { image -> it.image = image }
                            }
                            _item.data?.let {
                                // itype becomes text, so 3 gives "3".
                                it.type = "" + entry.itype
                            }
                            _item.data?.let {
                                it.id = entry.contentId
                            }
                            _item.data?.let {
                                it.title = entry.title
                            }
                            _item.data?.let {
                                it.subTitle = entry.artist
                            }
                            _item.data?.let {
                                // Blank pieces are dropped: "1,,3" gives ["1","3"], and "" gives
                                // an empty list.
                                val numbers = entry.movierights.split(",").filter { it.isNotEmpty() }
                                val list =
                                    kotlin.collections.ArrayList(Arrays.asList(*numbers.toTypedArray()))
                                it.movierights = list
                            }
                            _fragment.recentSearchList?.add(_item)
                        }
                        CommonUtils.logDebugMessage(
                            "callGetRecentSearh",
                            "recentSearchList size:" + _fragment.recentSearchList?.size
                        )
                        _fragment.showRecentSearches(_fragment.recentSearchList, replace);
                        // The count is read after display, from the same list that was just shown.
                        _fragment.recentSearchCount = _fragment.recentSearchList!!.size;
                    } else {
                        _fragment.showNoRecentSearch()
                    }
                }
                ResourceStatus.ERROR -> {
                    _fragment.onRequestFailed()
                    _fragment.setProgressBarVisible(false)
                    // The error message must be non-null here; the !! throws otherwise.
                    showMessage(
                        _fragment.requireContext(),
                        _fragment.requireView(),
                        true,
                        it.message!!
                    )

                }
            }
        }
    }

    /**
     * p1 must be the controller. fragment is passed on as the listener, with replace as the flag.
     */
    override fun invoke(p1: Any?) {
        (p1 as PlaybackController).onStateFlagChanged(fragment as PlaybackController.PlaybackListener, replace)
    }
}
