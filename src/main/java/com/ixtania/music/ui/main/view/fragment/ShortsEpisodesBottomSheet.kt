/*
 * Shows a bottom sheet listing a show's episodes: one tab per season of the first body row, a
 * horizontal strip of 12-episode range tabs, and a vertical list of 4-episode rows. setAllData
 * rebuilds the range strip and the rows from the selected season tab. It runs after the season
 * tabs are created, whenever another season tab is selected, and on resume while tabs exist.
 * Tapping an episode dismisses the sheet and passes the track to the PlaybackCallback. Scrolling
 * the list moves the range selection through EpisodesScrollListener, and tapping a range scrolls
 * the list to it. The remaining methods act on subscription results that arrive in
 * onActivityResult.
 */
package com.ixtania.music.ui.main.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixtania.music.data.model.MessageModel
import com.ixtania.music.data.model.MessageType
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
import com.ixtania.music.data.model.UserSubscriptionModel
import app.analytics2.EventManager
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsDataModel
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.ConnectionUtil
import com.ixtania.music.utils.customview.bottomsheet.SuperBottomSheetFragment
import com.ixtania.myplay.activity.R
import databinding.ItemEpisodesBinding
import databinding.ItemEpisodesRowBinding
import databinding.ItemEpisodesTabBinding
import databinding.ShortsEpisodesBinding
import app.analytics.event.SubscriptionFailedEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.state.Resource
import app.state.ResourceStatus
import app.util2.DateUtils2
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import app.viewmodel.UserViewModel
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * The show data may be null; then the title is set from null and no season tabs or lists are
 * built. The callback receives the tapped track and the play-trailer request.
 */
class ShortsEpisodesBottomSheet(
    private val shortsDataModel: ShortsDataModel?,
    private val getCurrentEpisodePosition: ShortsFragment.PlaybackCallback
) : SuperBottomSheetFragment() {

    /**
     * Assigned in onCreateView. It is public because EpisodesScrollListener scrolls tabEpisodes
     * through it.
     */
    lateinit var binding: ShortsEpisodesBinding
    private lateinit var episodesAdapter: EpisodesAdapter
    /**
     * Assigned only inside setAllData. EpisodesScrollListener calls notifyDataSetChanged on it, so
     * reading it before the first setAllData throws UninitializedPropertyAccessException.
     */
    lateinit var tbAdapter: EpisodeTabAdapter
    /**
     * Tracks of the currently selected season. setAllData replaces it with a new list each time it
     * runs.
     */
    private var shortsList: ArrayList<Track> = ArrayList()
    /**
     * Range tabs for the current season. EpisodesScrollListener rewrites their selected flags, and
     * tbAdapter holds this same list instance.
     */
    var episodesRange: ArrayList<EpisodeRange> = ArrayList()

    override fun getCornerRadius(): Float {
            return requireContext().getResources()
                ?.getDimension(R.dimen.common_popup_round_corner)!!
        }

    override fun getBackgroundColor(): Int {
            return ContextCompat.getColor(requireContext(), R.color.episode_bg)
        }

    override fun getStatusBarColor(): Int {
            return Color.RED
        }

    override fun isSheetAlwaysExpanded(): Boolean = false
    /**
     * Peek and expanded heights read the same dimension, so the sheet opens at its full height.
     */
    override fun getPeekHeight(): Int {
            return requireContext().getResources()?.getDimension(R.dimen.dimen_500)?.toInt()!!
        }

    override fun getExpandedHeight(): Int {
        return requireContext().getResources()?.getDimension(R.dimen.dimen_500)?.toInt()!!
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // Inflated without a parent and not attached, then returned as the fragment's view.
        binding = ShortsEpisodesBinding.inflate(
            layoutInflater,
            null, false
        )

        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTVShowTitle.setText(shortsDataModel?.data?.head?.title)
        // Only the seasons of the first body row are ever read, here and in setAllData.
        val seasons = shortsDataModel?.data?.body?.rows?.get(0)?.seasons
        // Despite its name, this flag is true when the trailer URL is missing or empty, and then
        // the trailer button is hidden.
        val isTrailerVisible = shortsDataModel?.data?.head?.trailer_url.isNullOrEmpty()
        if (isTrailerVisible) {
            ViewUtils.hide(binding.rlPlayTrailer)
        } else {
            // A trailer URL holding the literal text "null" also hides the trailer button.
            if (shortsDataModel?.data?.head?.trailer_url.equals("null")) {
                ViewUtils.hide(binding.rlPlayTrailer)
            }
        }

        seasons?.let {
            for (i in seasons.indices) {
                // Tabs are labelled by 1-based index, so three seasons give "Season 1" to "Season
                // 3".
                binding.tabSeasons.addTab(binding.tabSeasons.newTab().apply {
                    text = "Season ${i + 1}"
                })
            }
            val tabLayout = binding.tabSeasons
            val tabCount = tabLayout.tabCount
            for (i in 0 until tabCount) {
                // The TabLayout's first child is the strip that holds the tab views. Each tab gets
                // 10 px of horizontal margin on both sides, since setMargins takes pixels.
                val vgTab = (tabLayout.getChildAt(0) as ViewGroup).getChildAt(i)
                val lp = vgTab.layoutParams as ViewGroup.MarginLayoutParams
                lp.setMargins(10, 0, 10, 0)
                vgTab.requestLayout()
            }
            // The last season that contains a selected episode gets selected
            var seasonPosition = 0
            // If no season has a selected track, seasonPosition stays 0.
            for (s in seasons.indices) {
                val selectedEpisode = seasons[s].data?.misc?.tracks?.find {
                    it.data?.isSelected == true
                }
                if (selectedEpisode != null) {
                    seasonPosition = s
                }
            }
            // The tab listener is not attached yet, so this selection triggers nothing and
            // setAllData is called directly on the next line.
            binding.tabSeasons.getTabAt(seasonPosition)?.select()
            setAllData()
        }
        // Attached after the initial selection, so only later tab changes rebuild the lists
        // through this listener.
        binding.tabSeasons.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                setAllData()
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {

            }
        })
        // Asks the callback to play the trailer, then closes the sheet.
        binding.rlPlayTrailer.setOnClickListener {
            getCurrentEpisodePosition.playTrailer()
            dismiss()
        }
    }


    /**
     * Rebuilds the season's track list, the 12-episode ranges and the 4-track rows, then installs
     * new adapters and a new scroll listener. It indexes seasons by selectedTabPosition, so a
     * season tab must be selected; onResume only calls it when tabs exist.
     */
    fun setAllData() {
        val seasons = shortsDataModel?.data?.body?.rows?.get(0)?.seasons
        val selectedSeasonPosition = binding.tabSeasons.selectedTabPosition
        shortsList = ArrayList()
        episodesRange = ArrayList()
        seasons?.let {
            // The !! requires the selected season to have a tracks list; a null list throws
            // NullPointerException here.
            for (i in seasons[selectedSeasonPosition].data?.misc?.tracks?.indices!!) {
                shortsList.add(seasons[selectedSeasonPosition].data?.misc?.tracks!![i])
            }

            // Episodes are grouped into ranges of 12 for the range tabs
            if (shortsList.size <= 12) {
                // A season of 12 or fewer tracks gets a single selected range, for example 7
                // tracks give "1-7" and 0 tracks give "1-0".
                episodesRange.add(EpisodeRange("1-${shortsList.size}", true))
            } else {
                // For example, 30 tracks give 30 / 12 = 2 full ranges, "1-12" and "13-24". Then 30
                // % 12 = 6 adds "25-30".
                val iterationCount = shortsList.size / 12
                for (i in 0 until iterationCount) {
                    val firstValue = ((i * 12) + 1)
                    val secondValue = (i + 1) * 12
                    episodesRange.add(EpisodeRange("$firstValue-$secondValue", false))
                    // Only the first full range starts out selected.
                    if (episodesRange.size == 1) {
                        episodesRange[0].selected = true
                    }
                }
                if (shortsList.size % 12 != 0) {
                    val firstValue = ((shortsList.size / 12) * 12) + 1
                    val secondValue = shortsList.size
                    episodesRange.add(EpisodeRange("$firstValue-$secondValue", false))
                }
            }

            // Turns the tapped range's first episode number into a row index. "1-12" gives row 0.
            // "13-24" gives 13 / 4 = 3, the row holding episodes 13-16. Every start after 1 is at
            // least 13, so either inner branch divides by 4. Range labels are always built above
            // as "first-last" numbers, so toInt gets digits.
            tbAdapter = EpisodeTabAdapter(requireContext(), episodesRange) {
                val seasonLimit = it.range.split("-")
                var scrollPosition = seasonLimit?.get(0)?.toInt() ?: 0
                if (scrollPosition == 1) {
                    scrollPosition = 0
                } else {
                    if (scrollPosition == episodesRange.size - 4) {
                        scrollPosition = scrollPosition / 4
                    } else {
                        if (scrollPosition > 3) {
                            scrollPosition = scrollPosition / 4
                        }
                    }
                }
                val layoutManager = binding.rvEpisodes.layoutManager as LinearLayoutManager
                // Posting waits until pending layout has run before scrolling the list.
                binding.rvEpisodes?.post {
                    layoutManager.scrollToPositionWithOffset(scrollPosition, 0)
                }
            }
            binding.tabEpisodes.layoutManager =
                LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
            binding.tabEpisodes.isNestedScrollingEnabled = false
            binding.tabEpisodes.adapter = tbAdapter
            // Stops parent views from intercepting touches that start on the range strip, so
            // horizontal swipes reach it. Returning false lets the RecyclerView still handle the
            // touch.
            binding.tabEpisodes.setOnTouchListener { v, _ ->
                v.parent.requestDisallowInterceptTouchEvent(true)
                false
            }
            val episodesList = ArrayList<ArrayList<Track>>()
            var trackInner = ArrayList<Track>()
            // Numbers episodes 1-based by their position in the season and writes that number into
            // each track's shared data object. Tracks whose data is null keep no number.
            repeat(shortsList.size) { count ->
                shortsList[count].data?.episodeNumber = "${count + 1}"
            }

            // Rows of 4 episodes each
            shortsList.forEach {
                trackInner.add(it)
                if (trackInner.size == 4) {
                    episodesList.add(trackInner)
                    trackInner = ArrayList()
                }
            }
            // A partial last row is kept, so 30 tracks give 7 full rows plus a row of 2.
            if (trackInner.isNotEmpty()) {
                episodesList.add(trackInner)
            }

            // Dispatchers.Main is not immediate, so this block is queued. The episode list gets
            // its adapter, layout manager and listener on a later main-thread pass, after
            // setAllData has returned.
            CoroutineScope(Dispatchers.Main).launch {
                episodesAdapter = EpisodesAdapter(
                    requireContext(),
                    episodesList,
                    getCurrentEpisodePosition,
                    EpisodesRefreshCallback(),
                    DismissOnSelectCallback(this@ShortsEpisodesBottomSheet),
                )
                binding?.rvEpisodes?.adapter = episodesAdapter
                val linearLayoutManager =
                    LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                binding.rvEpisodes.isNestedScrollingEnabled = true
                binding.rvEpisodes.layoutManager = linearLayoutManager
                // Earlier scroll listeners are cleared before adding one for this list, since
                // setAllData runs again on each season change and on resume.
                binding?.rvEpisodes?.clearOnScrollListeners()
                binding?.rvEpisodes?.addOnScrollListener(
                    EpisodesScrollListener(
                        episodesList,
                        this@ShortsEpisodesBottomSheet
                    )
                )
            }
        }
    }


    /**
     * One item per row of up to 4 tracks. Each row is bound to its own nested 4-column grid
     * adapter.
     */
    class EpisodesAdapter(
        private val context: Context,
        private val shortsLists: ArrayList<ArrayList<Track>>,
        val getCurrentEpisodePosition: ShortsFragment.PlaybackCallback,
        refreshEpisodes: EpisodesRefreshCallback,
        val onItemClick: (Boolean) -> Unit,
    ) : RecyclerView.Adapter<EpisodesAdapter.EpisodeRowViewHolder>() {
        /**
         * Reassigned on every bind, so it holds only the most recently bound row's adapter.
         */
        lateinit var episodesRowAdapter: EpisodeRowAdapter
        override fun getItemCount() = shortsLists.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EpisodeRowViewHolder {
            val binding = ItemEpisodesRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EpisodeRowViewHolder(binding)
        }
        override fun onBindViewHolder(holder: EpisodeRowViewHolder, position: Int) {
            // onItemClick(true) runs first, so the sheet's dialog is dismissed before the track is
            // passed to onTrackSelected.
            episodesRowAdapter = EpisodeRowAdapter(context, shortsLists[position]) {
                onItemClick.invoke(true)
                getCurrentEpisodePosition.onTrackSelected(it)
            }

            // A new grid layout manager and adapter are made on each bind. A row never has more
            // than 4 tracks, so it fills one grid line.
            holder.binding.rvEpisodesRow.layoutManager = GridLayoutManager(context, 4)
            holder.binding.rvEpisodesRow.adapter = episodesRowAdapter
        }

        inner class EpisodeRowViewHolder(val binding: ItemEpisodesRowBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * Binds each track of one row as a cell showing its episode number, selection background and
     * crown icon.
     */
    class EpisodeRowAdapter(
        mContext: Context,
        private val shortsLists: ArrayList<Track>,
        private val onItemClick: (Track) -> Unit
    ) :
        RecyclerView.Adapter<EpisodeRowAdapter.EpisodeViewHolder>() {

        override fun getItemCount() = shortsLists.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EpisodeViewHolder {
            val binding = ItemEpisodesBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return EpisodeViewHolder(binding)
        }

        override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
            val item = shortsLists[position]
            holder.binding.apply {
                // The background follows the track's own isSelected flag, not the range selection.
                ivBg.setImageResource(
                    if (item.data?.isSelected == true) {
                        R.drawable.bg_episodes_selected
                    } else {
                        R.drawable.bg_episodes_non_selected
                    }
                )

                // Only non-premium users see the crown, and only on tracks whose movierights
                // include the SVOD plan name.
                if (!CommonUtils.isPremiumUser()) {
                    if (item.data?.misc?.movierights?.contains(PlanNames.SVOD.name) == true) {
                        ViewUtils.show(ivCrown)
                    } else
                        ViewUtils.hide(ivCrown)
                } else
                    ViewUtils.hide(ivCrown)


                // The number comes from setAllData. A track with null data shows the text "null".
                tvEpisodeNumber.text = item.data?.episodeNumber.toString()
                root.setOnClickListener {
                    onItemClick.invoke(item)
                }
            }
        }

        inner class EpisodeViewHolder(val binding: ItemEpisodesBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /**
     * A label in "first-last" form that the range click handler splits back into numbers. The
     * selected flag decides whether the range's divider shows.
     */
    class EpisodeRange(val range: String, var selected: Boolean)

    /**
     * Shows the range labels in the horizontal strip. A click passes the range to itemClick and
     * changes no selected flag itself.
     */
    class EpisodeTabAdapter(
        mContext: Context,
        val episodesTabs: ArrayList<EpisodeRange>,
        val itemClick: (EpisodeRange) -> Unit
    ) :
        RecyclerView.Adapter<EpisodeTabAdapter.EpisodeTabViewHolder>() {

        override fun getItemCount() = episodesTabs.size

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): EpisodeTabViewHolder {
            return EpisodeTabViewHolder(
                ItemEpisodesTabBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun onBindViewHolder(holder: EpisodeTabViewHolder, position: Int) {
            val item = episodesTabs[position]
            holder.binding.apply {
                // Only a selected range shows its divider.
                if (item.selected == true) {
                    ViewUtils.show(viewDivider)
                } else {
                    ViewUtils.hide(viewDivider)
                }
                tvTitle.text = item.range
                root.setOnClickListener {
                    itemClick.invoke(item)
                }
            }
        }

        inner class EpisodeTabViewHolder(val binding: ItemEpisodesTabBinding) :
            RecyclerView.ViewHolder(binding.root)
    }

    /** The sheet's close button (through the click dispatcher). */
    fun onCloseClick(view: View?) {
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * onViewCreated runs before the first resume, so when seasons exist the lists are built a
     * second time here.
     */
    override fun onResume() {
        super.onResume()
        if (binding.tabSeasons.tabCount > 0)
            setAllData()
    }

    private fun updateSubscriptionCallback(status: Int) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1000 is handled. Result 1001 reloads the subscription status. Result
        // 1002 sends a failure event and closes. Any other result calls the payment update path
        // and closes.
        if (requestCode == 1000) {
            when (resultCode) {
                1001 -> {
                    getUserSubscriptionStatus()
                }

                1002 -> {
                    updateSubscriptionCallback(4)

                    CoroutineScope(Dispatchers.IO).launch {
                        var paramHashMap: HashMap<String, Any> = HashMap()
                        paramHashMap["network_type"] = ConnectionUtil(context).getNetworkType()
                        // Creates the EventManager instance if none is set yet. This runs on an IO
                        // thread.
                        if (EventManager.getInstance() == null) {
                            EventManager.setInstance(EventManager())
                        }
                        EventManager.getInstance()!!.sendEvent(
                            SubscriptionFailedEvent(
                                paramHashMap
                            )
                        )
                    }
                    // launch does not wait, so closeDialog runs before the event is necessarily
                    // sent.
                    closeDialog()
                }

                else -> {
                    callUpdatePaymentApi()
                    updateSubscriptionCallback(1)
                    closeDialog()
                }
            }
        }
    }

    /**
     * Acts only while the fragment is added. When online it initialises the repository of a
     * UserViewModel scoped to this fragment; when offline it shows a negative toast.
     */
    private fun callUpdatePaymentApi() {
        if (isAdded()) {
            val offlineViewModel: UserViewModel =
                ViewModelProvider(this).get(UserViewModel::class.java)
            if (ConnectionUtil(requireContext()).isOnline()) {
                offlineViewModel.initRepository(requireContext())
            } else {
                CommonUtils.showMessageToast(
                    requireContext(),
                    MessageModel(
                        getString(R.string.discover_str_3),
                        getString(R.string.toast_message_5),
                        MessageType.NEGATIVE,
                        true
                    ),
                    "SubscriptionDialogBottomsheetFragment",
                    "callUpdatePaymentApi"
                )
            }
        }
    }

    /**
     * Acts only while the fragment is added. When online it records a start time and observes the
     * subscription LiveData with this fragment as lifecycle owner, passing each result to
     * updateSubscriptionStatusResult. A null LiveData means nothing is observed. When offline it
     * reports status 1 and shows a toast.
     */
    fun getUserSubscriptionStatus() {
        if (isAdded()) {
            val offlineViewModel: UserViewModel =
                ViewModelProvider(this).get(UserViewModel::class.java)
            if (ConnectionUtil(requireContext()).isOnline()) {
                val startTime = DateUtils2.now()
                val status = offlineViewModel.fetchUserSubscription(requireContext())
                status?.observe(
                    this
                ) { updateSubscriptionStatusResult(startTime, it) }
            } else {
                updateSubscriptionCallback(1)
                CommonUtils.showMessageToast(
                    requireContext(),
                    MessageModel(
                        getString(R.string.discover_str_3),
                        getString(R.string.toast_message_5),
                        MessageType.NEGATIVE,
                        true
                    ),
                    "SubscriptionDialogBottomsheetFragment",
                    "getUserSubscriptionStatus"
                )
            }
        }
    }

    /**
     * SUCCESS with a true success flag reports 2, closes, and measures the elapsed time; a null
     * flag makes !! throw. Any other SUCCESS reports 1, closes and shows the message in a
     * snackbar, and a null message is shown as "null". ERROR reports 1 and closes. LOADING does
     * nothing.
     */
    private fun updateSubscriptionStatusResult(
        startTime: Date?,
        status: Resource<UserSubscriptionModel>
    ) {
        when (status.status) {
            ResourceStatus.SUCCESS -> {
                val user = status.data
                if (user != null && user.success!!) {
                    updateSubscriptionCallback(2)
                    closeDialog()
                    val endTime = DateUtils2.now()
                    val diff = endTime!!.time - startTime!!.time
                    // toMillis on MILLISECONDS returns the value unchanged, so a start of 1,000 ms
                    // and an end of 2,250 ms give 1,250.
                    val elapsedTime = TimeUnit.MILLISECONDS.toMillis(Math.abs(diff))
                    CoroutineScope(Dispatchers.IO).launch {
                    }
                } else {
                    updateSubscriptionCallback(1)
                    closeDialog()
                    SnackbarHelper.show(
                        requireContext(),
                        requireView(),
                        false,
                        status.message.toString()
                    )
                }
            }

            ResourceStatus.ERROR -> {
                updateSubscriptionCallback(1)
                closeDialog()
            }

            ResourceStatus.LOADING -> {
            }
        }
    }

    /**
     * Both loader methods find the views by id on each call and swap which of the two is visible.
     * view!! throws if the fragment has no view.
     */
    fun dismissLoader() {
        ViewUtils.hide(view!!.findViewById<ProgressBar>(R.id.pb_progress))
        ViewUtils.show(view!!.findViewById<ScrollView>(R.id.scrollView))
    }
    fun showLoader() {
        ViewUtils.hide(view!!.findViewById<ScrollView>(R.id.scrollView))
        ViewUtils.show(view!!.findViewById<ProgressBar>(R.id.pb_progress))
    }
}
