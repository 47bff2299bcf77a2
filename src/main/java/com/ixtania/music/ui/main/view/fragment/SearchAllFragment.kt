package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.repository.SearchPageFetch
import app.repository.SearchViewModel
import app.state.ResourceStatus
import app.viewmodel.MoodRadioViewModel
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * One tab of the search results: the results of one kind ("kind" argument: all, song, album …)
 * from the Search tab's last answer; scrolled to its end it asks for the next page of the query.
 */
class SearchAllFragment : BaseFragment(), contract.TracksView {
    /** Rows of the playing track, before and now (-1: none), for the rows' playing marks. */
    @JvmField var lastPlayingContentIndex = -1
    @JvmField var currentPlayingContentIndex = -1

    @JvmField var moodRadioViewModel: MoodRadioViewModel? = null

    var pageNumber = 0
    var isLoading = false
    var isLastPage = false
    var searchAllAdapter: SearchResultAdapter? = null
    private var kind = "all"

    val pageName: String get() = "searchresult_$kind"

    private val searchTab: SearchAllTabFragment? get() = parentFragment as? SearchAllTabFragment

    /** The further pages of the query, as this tab asks for them. */
    private val searchViewModel = SearchViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_all, container, false)

    override fun initializeComponent(view: View) {
        kind = arguments?.getString("kind") ?: "all"
        val items = ArrayList(SearchAllTabFragment.kindItems(searchTab?.searchResults, kind).orEmpty())
        searchAllAdapter = SearchResultAdapter(items) { item, position ->
            // A result with a page opens it (the search tab's); any other plays here, kind 27 (a mood
            // radio, 33/35/36, needs its songs first: the search tab plays it).
            val play: () -> Unit = play@{
                bodyRowsItemsItem = item
                playableItemPosition = position
                getPlayableContentUrl(item.data?.id ?: return@play)
            }
            searchTab?.openSearchResult(item, play.takeUnless { item.data?.type in listOf("33", "35", "36") })
        }
        val layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.rvSearchAll).apply {
            this.layoutManager = layoutManager
            adapter = searchAllAdapter
            addOnScrollListener(SearchAllPaginationListener(layoutManager, this@SearchAllFragment))
            addOnScrollListener(com.ixtania.music.ui.main.view.fragment.SearchAllScrollListener(layoutManager, this@SearchAllFragment))
        }
        searchViewModel.searchPage.observe(viewLifecycleOwner, Observer { resource ->
            if (resource == null || resource.status == ResourceStatus.LOADING) return@Observer
            isLoading = false
            val more = SearchAllTabFragment.kindItems(resource.data, kind)
            if (resource.status == ResourceStatus.ERROR || more.isNullOrEmpty()) {
                isLastPage = true
            } else {
                val start = searchAllAdapter!!.items.size
                searchAllAdapter!!.items.addAll(more)
                searchAllAdapter!!.notifyItemRangeInserted(start, more.size)
            }
        })
    }

    /** Asks for page [page] of [query]; the page's results of this kind are added to the list. */
    fun callAllSearchPageWiseApi(query: String, page: Int) {
        mainScope.launch { SearchPageFetch.load(query, page, searchViewModel, requireContext()) }
    }

    /** The list came to rest showing rows [first]..[last]: sends the page scroll event. */
    fun onScrollIdle(first: Int, last: Int) {
        CoroutineScope(Dispatchers.Main).launch { searchAllScrollCoroutine(SearchAllScrollListener(first, last), this@SearchAllFragment) }
    }

    /** The first and last rows shown when the list came to rest. */
    class SearchAllScrollListener(var firstVisibleItem: Int, var lastVisibleItem: Int)

    /** A mood radio's songs, once fetched (StateResultHandler kind 2). */
    var moodRadioList: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    /**
     * Fetches the content [id] (a tapped result, or a mood radio's first song) and plays it
     * through the first commit's CallbackDispatcher kind 27, which builds the queue from
     * [bodyRowsItemsItem] (a mood radio's songs after [playableItemPosition]).
     */
    fun getPlayableContentUrl(id: String) {
        MoodRadioViewModel().fetchPlayableContent(requireContext(), id)
            .observe(viewLifecycleOwner, app.tasks.CallbackDispatcher(this, 27))
    }

    /**
     * A result's play (CallbackDispatcher kind 27): the tapped result and its position, the radio's
     * songs ([moodRadioList]), the queue built from the answer, and whether the user's resume point
     * was found in it.
     */
    var bodyRowsItemsItem: BodyRowsItemsItem? = null
    var playableItemPosition = 0
    val moodRadioListRespModel: com.ixtania.music.data.model.MoodRadioListRespModel? get() = moodRadioList
    var trackList: ArrayList<player.model.Track> = ArrayList()
    var isContinueWhereLeftFound = false
    val tracksViewModel by lazy { config.TracksViewModel(repository.TrackRepositoryImpl(), this) }

    /** Queues the radio's song [item], with its stream where [model] is its content. */
    fun setMoodRadioPlayableData(
        model: com.ixtania.music.data.model.PlayableContentModel?,
        item: com.ixtania.music.data.model.MoodRadioListRespModel.MoodRadioListRespModelItem?,
        @Suppress("UNUSED_PARAMETER") row: BodyRowsItemsItem?
    ) {
        val data = item?.data ?: return
        trackList.add(player.model.Track().apply {
            id = data.id?.toLongOrNull() ?: 0L
            title = data.title ?: ""
            subTitle = data.subtitle ?: ""
            image = data.image ?: ""
            url = model?.data?.head?.headData?.misc?.url ?: ""
        })
    }

    /** Queues the answer's content [model] as the result [row]'s track. */
    fun setPlayableContentData(model: com.ixtania.music.data.model.PlayableContentModel?, row: BodyRowsItemsItem?) {
        val head = model?.data?.head?.headData ?: return
        trackList.add(player.model.Track().apply {
            id = head.id.toLongOrNull() ?: 0L
            title = head.title
            subTitle = head.subtitle
            image = head.image
            url = head.misc.url ?: ""
            contentType = row?.data?.type?.toIntOrNull() ?: 0
        })
    }

    /** The queue of [tracks], from its first. */
    fun buildTrackListData(tracks: ArrayList<player.model.Track>) = player.model.TrackQueue(tracks, 0)

    /** Ends the loading state after a failed request. */
    fun resetLoadingState() = hideLoading()

    /** Plays the queue from [index] in the audio player service. */
    override fun startTrackPlayback(index: Int, queue: ArrayList<Any>, startPosition: Long) {
        val context = context ?: return
        com.ixtania.music.ui.base.BaseActivity.currentTrackIndex = index
        androidx.core.content.ContextCompat.startForegroundService(context,
            android.content.Intent(context, com.ixtania.music.player.audioplayer.services.AudioPlayerService::class.java)
                .setAction("PLAY").putExtra("selectedTrackPosition", index))
    }

    companion object {
        fun newInstance(kind: String) = SearchAllFragment().apply {
            arguments = Bundle().apply { putString("kind", kind) }
        }
    }
}
