package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.callbacks.RecentSearchCallback
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.repository.RecentSearchRequest
import app.repository.SearchViewModel
import app.repository.SuggestionDataFetch
import app.repository.UserRepository
import app.repository.addRecentSearch
import app.repository.deleteRecentSearch
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.SearchSuggestionAdapter
import app.util2.PermissionCallback
import app.util2.PermissionUtils
import app.viewmodel.MoodRadioViewModel
import app.viewmodel.SearchViewModel2
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.MoodRadioListRespModel
import com.ixtania.music.data.model.SearchRespModel
import com.ixtania.music.data.model.SuggestionRespModel
import com.ixtania.music.data.model.SuggestionTextModel
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch
import org.json.JSONObject
import kotlin.jvm.internal.Ref

/**
 * The Search tab. With an empty query it shows the user's recent searches (with "Clear All") and
 * the recommendations (SearchRecommendationFragment); typing shows suggestions and, once typing
 * pauses, the results of the query grouped by kind, one tab each (SearchAllFragment pages). A tap
 * on a result opens its page or plays it, and is kept as a recent search.
 */
class SearchAllTabFragment : BaseFragment(), PermissionCallback {

    var recentSearchList: ArrayList<BodyRowsItemsItem>? = null
    var recentSearchCount = 0
    var suggestionList: ArrayList<SuggestionTextModel>? = null
    var suggestionAdapter: SearchSuggestionAdapter? = null
    var suggestionCount = ""
    var isSuggestionClicked = false
    var searchKeyword = ""
    var searchType = ""
    var keywordUttered = ""
    var performedType = "typed"
    var isVoicePermissionGranted = false
    /** Asks for the microphone for voice search (the search bar's voice click). */
    val permissionUtils = PermissionUtils()
    @JvmField var moodRadioViewModel: MoodRadioViewModel? = null
    var moodRadioListRespModel: MoodRadioListRespModel? = null
    val textToSpeech: Lazy<TextToSpeech> = lazy { TextToSpeech(requireContext(), SearchTtsInitListener(this)) }

    /** Runs the search of the text in the box; typing and a tapped suggestion post it delayed. */
    var refreshHandler: Handler? = null
    val refreshRunnable = Runnable { startSearch() }

    /** Whether the tab is on search (a tap on the search bar is then reported); back clears it. */
    val isTabOnSearch = Ref.BooleanRef().apply { element = true }

    fun setSearchActive(active: Boolean) {
        isTabOnSearch.element = active
    }

    /** The tab's back control: the tab is left. */
    fun handleBackClick() {
        isTabOnSearch.element = false
        backPress()
    }

    /** The result of the last search, read by the pages of its kinds. */
    var searchResults: SearchRespModel? = null

    private val searchViewModel = SearchViewModel()
    private val searchViewModel2 = SearchViewModel2()
    private var searchLiveData: MutableLiveData<Resource<SearchRespModel>>? = null
    private val userRepository = UserRepository()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_search_all_tab, container, false)

    override fun initializeComponent(view: View) {
        val etSearch = view.findViewById<AppCompatEditText>(R.id.et_Search)
        etSearch.onFocusChangeListener = SearchFocusChangeListener(this, isTabOnSearch)
        etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable?) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                onQueryChanged(s?.toString()?.trim() ?: "")
            }
        })
        // Cancel clears the query and hides the keyboard (MultiClickListener2 kind 4).
        view.findViewById<FontAwesomeImageView>(R.id.iv_cancel_search).setOnClickListener(app.ui.adapter.MultiClickListener2(4, this, etSearch))
        view.findViewById<LinearLayout>(R.id.llbtnSearch).setOnClickListener { startSearch() }
        view.findViewById<View>(R.id.btnExplore).setOnClickListener { searchBottomSheet() }
        view.findViewById<TextView>(R.id.tvClearAll).setOnClickListener {
            ClearAllRecentSearchDialog(this).show(childFragmentManager, ClearAllRecentSearchDialog::class.java.name)
        }
        view.findViewById<RecyclerView>(R.id.rvRecentHistory).layoutManager = LinearLayoutManager(requireContext())
        view.findViewById<RecyclerView>(R.id.rv_search_suggestions_list).layoutManager = LinearLayoutManager(requireContext())
        childFragmentManager.beginTransaction()
            .replace(R.id.fl_container_recommanded, SearchRecommendationFragment()).commitNow()

        searchViewModel.suggestions.observe(viewLifecycleOwner, Observer { onSuggestions(it) })
        userRepository.recentSearchLiveData.observe(viewLifecycleOwner, RecentSearchCallback(this, true))
        userRepository.deleteRecentSearchLiveData.observe(viewLifecycleOwner, Observer {
            if (it?.status == ResourceStatus.SUCCESS) showNoRecentSearch()
        })
        RecentSearchCountTracker(recentSearchList).track()
        setSearchHistoryVisible(true)
    }

    override fun onPermissionGranted(permission: String) {
        isVoicePermissionGranted = true
    }

    override fun onShowPermissionRationale(permission: String, position: Int) {
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(permission), position)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == PermissionUtils.REQUEST_CODE) {
            isVoicePermissionGranted = grantResults.isNotEmpty() && grantResults[0] == android.content.pm.PackageManager.PERMISSION_GRANTED
        }
    }

    /** The query changed: empty shows history and recommendations, else suggestions and, after a pause, results. */
    private fun onQueryChanged(query: String) {
        refreshHandler?.removeCallbacks(refreshRunnable)
        if (TextUtils.isEmpty(query)) {
            setEmptyQueryState(true)
            return
        }
        setEmptyQueryState(false)
        searchKeyword = query
        if (isSuggestionClicked) {
            isSuggestionClicked = false
            return
        }
        mainScope.launch { SuggestionDataFetch(query, searchViewModel, requireContext())() }
        if (refreshHandler == null) refreshHandler = Handler(Looper.getMainLooper())
        refreshHandler?.postDelayed(refreshRunnable, SEARCH_DELAY_MS)
    }

    /** Searches the text in the box; the results arrive through SearchTabResultObserver. */
    fun startSearch() {
        val query = view?.findViewById<AppCompatEditText>(R.id.et_Search)?.text?.toString()?.trim() ?: return
        if (query.isEmpty()) return
        searchText = query
        val results = searchViewModel2.searchContent(requireActivity(), query)
        if (searchLiveData == null) {
            searchLiveData = results
            results?.observe(viewLifecycleOwner, SearchTabResultObserver(this, 0))
        }
    }

    /** A search answered: one tab for each kind with results, or the empty state. */
    fun onSearchDataLoaded(isPage: Boolean) {
        val root = view ?: return
        val resource = searchLiveData?.value ?: return
        val result = resource.data ?: return
        searchResults = result
        root.findViewById<RecyclerView>(R.id.rv_search_suggestions_list).visibility = View.GONE
        val kinds = KINDS.filter { !kindItems(result, it.first).isNullOrEmpty() }
        val tabs = root.findViewById<TabLayout>(R.id.tabs)
        val pager = root.findViewById<ViewPager>(R.id.vpTransactions)
        if (kinds.isEmpty()) {
            tabs.visibility = View.GONE
            pager.visibility = View.GONE
            root.findViewById<TextView>(R.id.tvNoResult).text = getString(R.string.txt_no_search_result_alert_msg1)
            root.findViewById<View>(R.id.llNoResult).visibility = View.VISIBLE
        } else {
            root.findViewById<View>(R.id.llNoResult).visibility = View.GONE
            tabs.visibility = View.VISIBLE
            pager.visibility = View.VISIBLE
            pager.adapter = ResultPagerAdapter(childFragmentManager, kinds)
            tabs.setupWithViewPager(pager)
        }
        searchAnalytics(resource)
    }

    /** "Explore" on a search without results: the sheet of the apps that can search for the query. */
    fun searchBottomSheet() {
        SearchBottomSheet.newInstance(searchText).show(childFragmentManager, SearchBottomSheet::class.java.name)
    }

    fun onDataLoadError() {
        view?.findViewById<View>(R.id.llNoResult)?.visibility = View.VISIBLE
    }

    fun onSearchError() = onDataLoadError()

    fun onRequestFailed() = showNoRecentSearch()

    private fun onSuggestions(resource: Resource<SuggestionRespModel>?) {
        val list = view?.findViewById<RecyclerView>(R.id.rv_search_suggestions_list) ?: return
        if (resource?.status != ResourceStatus.SUCCESS) return
        suggestionList = ArrayList(resource.data?.data.orEmpty().mapNotNull { it?.name }
            .filter { it.isNotEmpty() }.map { SuggestionTextModel("", it) })
        suggestionCount = suggestionList!!.size.toString()
        suggestionAdapter = SearchSuggestionAdapter(suggestionList!!, this)
        list.adapter = suggestionAdapter
        list.visibility = if (suggestionList!!.isEmpty()) View.GONE else View.VISIBLE
    }

    /** A suggestion or search type was picked: remembered for the search events. */
    fun handleSearchType(type: String, position: String) {
        performedType = type
        CommonUtils.logDebugMessage(TAG, "handleSearchType: $type $position")
    }

    /** An empty query shows the history and recommendations in place of suggestions and results. */
    fun setEmptyQueryState(isEmpty: Boolean) {
        val root = view ?: return
        val results = if (isEmpty) View.GONE else View.VISIBLE
        root.findViewById<View>(R.id.llbtnCancel).visibility = if (isEmpty) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.llbtnSearch).visibility = results
        root.findViewById<View>(R.id.iv_cancel_search).visibility = results
        root.findViewById<View>(R.id.iv_mic).visibility = if (isEmpty) View.VISIBLE else View.GONE
        if (isEmpty) {
            root.findViewById<View>(R.id.tabs).visibility = View.GONE
            root.findViewById<View>(R.id.vpTransactions).visibility = View.GONE
            root.findViewById<View>(R.id.llNoResult).visibility = View.GONE
            root.findViewById<View>(R.id.rv_search_suggestions_list).visibility = View.GONE
        }
        root.findViewById<View>(R.id.rlRecommendation).visibility = if (isEmpty) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.fl_container_recommanded).visibility = if (isEmpty) View.VISIBLE else View.GONE
        setSearchHistoryVisible(isEmpty)
    }

    /** Shows the recent searches (asking the backend for them) or hides them. */
    fun setSearchHistoryVisible(visible: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.llSearchHistory).visibility = if (visible) View.VISIBLE else View.GONE
        if (visible && SharedPrefHelper.getInstance().getUserId().isNotEmpty()) {
            mainScope.launch { RecentSearchRequest(requireContext(), userRepository).invoke(this) }
        }
    }

    fun showRecentSearches(list: ArrayList<BodyRowsItemsItem>?, replace: Boolean) {
        val root = view ?: return
        root.findViewById<View>(R.id.clHeader).visibility = View.VISIBLE
        root.findViewById<RecyclerView>(R.id.rvRecentHistory).apply {
            visibility = View.VISIBLE
            adapter = SearchResultAdapter(list ?: ArrayList()) { item, _ -> openSearchResult(item) }
        }
    }

    fun showNoRecentSearch() {
        recentSearchList = ArrayList()
        recentSearchCount = 0
        val root = view ?: return
        root.findViewById<View>(R.id.clHeader).visibility = View.GONE
        root.findViewById<RecyclerView>(R.id.rvRecentHistory).apply {
            adapter = SearchResultAdapter(ArrayList()) { _, _ -> }
            visibility = View.GONE
        }
    }

    /** "Clear All" confirmed: the backend forgets the user's recent searches. */
    fun clearRecentSearches() {
        mainScope.launch { userRepository.deleteRecentSearch(requireContext()) }
    }

    /** Opens the result's page, or plays a song or a mood radio, and keeps it as a recent search. */
    fun openSearchResult(item: BodyRowsItemsItem, play: (() -> Unit)? = null) {
        val data = item.data ?: return
        val id = data.id ?: return
        if (SharedPrefHelper.getInstance().getUserId().isNotEmpty()) {
            val json = JSONObject().put("userId", SharedPrefHelper.getInstance().getUserId())
                .put("searchText", if (searchText.isEmpty()) data.title else searchText)
                .put("contentId", id)
            mainScope.launch { userRepository.addRecentSearch(AppConstants.recentSearchUrl, json, requireContext()) }
        }
        val page: Fragment = when (data.type) {
            "1" -> AlbumDetailFragment()
            "55" -> PlaylistDetailFragmentDynamic()
            "109" -> PodcastDetailsFragment()
            else -> {
                if (play != null) return play()
                if (data.type in listOf("33", "35", "36")) {
                    // A mood radio has no page: its songs first (StateObserver kind 25), then it
                    // plays from the first of them (getPlayableContentUrl).
                    MoodRadioViewModel().fetchMoodRadioByMood(requireContext(), id)
                        .observe(viewLifecycleOwner, app.tasks.StateObserver(this, 25))
                    return
                }
                (activity as? BaseActivity)?.setUpPlayableContentListViewModel(id.toLongOrNull() ?: 0L, data.type?.toIntOrNull(), false)
                return
            }
        }
        page.arguments = Bundle().apply {
            putString("id", id)
            putString("image", data.image)
        }
        addFragment(R.id.fl_container, this, page, false)
    }

    /**
     * Plays a mood radio list from its first song [id] (StateObserver kind 25): the
     * list becomes the player's queue.
     */
    fun getPlayableContentUrl(id: String) {
        val list = moodRadioListRespModel ?: return
        (activity as? BaseActivity)?.playRadioList(list, id)
    }

    /** One page of results for each kind that has some. */
    private inner class ResultPagerAdapter(manager: FragmentManager, private val kinds: List<Pair<String, Int>>) :
        FragmentStatePagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int = kinds.size
        override fun getItem(position: Int): Fragment = SearchAllFragment.newInstance(kinds[position].first)
        override fun getPageTitle(position: Int): CharSequence = getString(kinds[position].second)
    }

    companion object {
        @JvmField val TAG: String = SearchAllTabFragment::class.java.simpleName

        /** The query of the results shown, read by the result pages when they page on. */
        @JvmStatic var searchText = ""

        const val SEARCH_DELAY_MS = 1000L

        /** The content type of a song. */
        const val SONG_TYPE = 21

        /** The kinds of result, under their key in the search answer, with their tab title. */
        val KINDS = listOf(
            "all" to R.string.myplaylist_title_all,
            "song" to R.string.favorite_title_songs,
            "album" to R.string.favorite_title_albums,
            "artist" to R.string.favorite_title_artists,
            "playlist" to R.string.favorite_title_playlists,
            "podcast" to R.string.home_section_podcast,
            "movie" to R.string.search_str_6,
            "tvshow" to R.string.search_str_8,
            "shortfilm" to R.string.collection_str_2,
            "shortvideo" to R.string.shorts_str_2,
            "musicvideo" to R.string.search_music_videos,
            "liveEvent" to R.string.search_live_events
        )

        /** The results of [kind] in a search answer. */
        fun kindItems(result: SearchRespModel?, kind: String): ArrayList<BodyRowsItemsItem>? {
            val body = result?.data?.body ?: return null
            return when (kind) {
                "all" -> body.all
                "song" -> body.song
                "album" -> body.album
                "artist" -> body.artist
                "playlist" -> body.playlist
                "podcast" -> body.podcast
                "movie" -> body.movie
                "tvshow" -> body.tvshow
                "shortfilm" -> body.shortfilm
                "shortvideo" -> body.shortvideo
                "musicvideo" -> body.musicvideo
                else -> body.liveEvent
            }
        }
    }
}
