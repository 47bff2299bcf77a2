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
class SearchRecommendationFragment : BaseFragment(), SearchRecommendationAdapter.RowClickListener, contract.TracksView {

    @JvmField var moodRadioViewModel: MoodRadioViewModel? = null

    /** A mood radio's songs, once fetched (ObserverDispatcher kind 2), and their play from the first song [id]. */
    var moodRadioListRespModel: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    fun getPlayableContentUrl(id: String) {
        val list = moodRadioListRespModel ?: return
        (activity as? com.ixtania.music.ui.base.BaseActivity)?.playRadioList(list, id)
    }

    /**
     * The row whose next-play asked for its content, and the queue built from the answer
     * (StateObserver kind 26); [vichumtiPlay]: the content resumed where the user left it.
     */
    var objRowDataItemNextPlay: com.ixtania.music.data.model.BookmarkDataModel.Data.Body.Row? = null
    var allQueItemList: ArrayList<player.model.Track> = ArrayList()
    var vichumtiPlay = false
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Queues the answer's content as one track, typed as the row that asked for it. */
    fun openMusicPlayerQueMatch(pojo: com.ixtania.music.data.model.PlayableContentModel, row: com.ixtania.music.data.model.BookmarkDataModel.Data.Body.Row?) {
        val head = pojo.data?.head?.headData ?: return
        val track = player.model.Track(0)
        track.id = head.id?.toLongOrNull() ?: 0L
        track.title = head.title ?: ""
        track.subTitle = head.subtitle ?: ""
        track.url = head.misc?.url ?: ""
        track.image = head.image ?: ""
        track.contentType = row?.data?.type ?: 0
        allQueItemList.add(track)
    }

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        val context = context ?: return
        com.ixtania.music.ui.base.BaseActivity.currentTrackIndex = index
        androidx.core.content.ContextCompat.startForegroundService(context,
            android.content.Intent(context, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java)
                .setAction("PLAY").putExtra("selectedTrackPosition", index))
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

    /** The radio recommendations, under the name ResultDispatcher kind 24 keeps them by. */
    var recommendations: com.ixtania.music.data.model.MoodRadioListRespModel?
        get() = moodRadioListRespModel
        set(value) { moodRadioListRespModel = value }
}
