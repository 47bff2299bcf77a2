package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.SearchRecommendationFetcher
import app.repository.SearchViewModel
import app.state.ResourceStatus
import app.viewmodel.MoodRadioViewModel
import app.ui.adapter.SearchRecommendationAdapter
import com.ixtania.music.data.model.SearchRecommendationModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * What the Search tab shows before anything is typed: the recommendations from the backend in a
 * grid; a tap searches for the recommended title.
 */
class SearchRecommendationFragment : BaseFragment(), SearchRecommendationAdapter.RowClickListener {

    @JvmField var moodRadioViewModel: MoodRadioViewModel? = null

    /** A mood radio's songs, once fetched (ObserverDispatcher kind 2), and their play from the first song [id]. */
    var moodRadioListRespModel: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    fun getPlayableContentUrl(id: String) {
        val list = moodRadioListRespModel ?: return
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.playRadioList(list, id)
    }

    /** The scrolled range the scroll event reports (ScrollStateEventCoroutine); -1: none recorded. */
    @JvmField var fromPosition = -1
    @JvmField var toPosition = -1

    private val searchViewModel = SearchViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_recommendation, container, false)

    override fun initializeComponent(view: View) {
        val list = view.findViewById<RecyclerView>(R.id.rvRecommendation)
        list.layoutManager = GridLayoutManager(requireContext(), 2)
        searchViewModel.recommendations.observe(viewLifecycleOwner, Observer { resource ->
            setProgressBarVisible(resource?.status == ResourceStatus.LOADING)
            if (resource?.status == ResourceStatus.SUCCESS && resource.data != null) {
                list.adapter = SearchRecommendationAdapter(requireContext(), this, resource.data)
            }
        })
        mainScope.launch { SearchRecommendationFetcher(searchViewModel, requireContext()).getRecommendationDataList() }
    }

    override fun onItemClick(searchData: SearchRecommendationModel.SearchRecommendationModelItem?, position: Int) {
        SearchRecommendationRedirectAnalytics(searchData).run()
        val title = searchData?.data?.title ?: return
        (parentFragment as? SearchAllTabFragment)?.view?.findViewById<AppCompatEditText>(R.id.et_Search)?.setText(title)
    }

    companion object {
        @JvmField var initMarker = 0
    }
}
