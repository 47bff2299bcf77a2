package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.TitleImageAdapter2
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.LiveEventDetailModel
import com.ixtania.music.data.model.PlayableContentModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.base.BaseActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import player.model.Track

/**
 * A live event's page ([eventDetailModel], kept as [cachedEvent]): its header and ticket button,
 * the countdown to the event ([EventCountdownTimer], which then shows the join button), and its
 * rows — top songs, albums, videos, similar artists and the new release — each with a "see all"
 * list. A tapped song ([EventSongClickListener]) plays with its row queued; the join button opens the event's player.
 */
class EventDetailFragment : BaseFragment() {

    @JvmField var eventDetailModel = LiveEventDetailModel()
    @JvmField var playerType: String? = null
    @JvmField var planName = ""
    @JvmField var headTitle = ""
    @JvmField var selectedPosition = 0
    @JvmField var pageIndex = 0
    @JvmField var sourceName: String? = null
    @JvmField var screenName: String? = null
    @JvmField var trackList = ArrayList<Track>()
    @JvmField var bodyRowItems: ArrayList<BodyRowsItemsItem?>? = null
    @JvmField var playPosition = 0

    /** The header title, as the new-release row sets it. */
    var headerTitle: String
        get() = headTitle
        set(value) {
            headTitle = value
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_event_detail, container, false)

    override fun onViewCreated(view: View) {
        playerType = arguments?.getString("playerType")
        screenName = "Live Event"
        sourceName = arguments?.getString("source")
        cachedEvent?.let { show(it) }
    }

    /** Shows the event of [model]: its title, name and ticket button. */
    fun show(model: LiveEventDetailModel) {
        eventDetailModel = model
        cachedEvent = model
        val v = view ?: return
        v.findViewById<TextView>(R.id.tvTitle).text = model.data.head.data?.title
        v.findViewById<TextView>(R.id.tvEventName).text = model.data.head.event.name
        v.findViewById<TextView>(R.id.tvBuy).text = getString(R.string.live_events_str_9)
        val songs = v.findViewById<RecyclerView>(R.id.rvTopSong)
        songs.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.HORIZONTAL, false)
        songs.adapter = TitleImageAdapter2(requireContext(), model.data.body.songs?.items, EventSongClickListener(model, this))
        v.findViewById<View>(R.id.llTopSong).visibility = if (model.data.body.songs?.items.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /**
     * Readies the queue of a play: the new release (mode 201) or the top songs from the tapped one
     * (202), which the playable content's observer then plays.
     */
    fun startLoad(mode: Int, id: String) {
        bodyRowItems = if (mode == 202) eventDetailModel.data.body.songs?.items else null
        playPosition = if (mode == 202) selectedPosition else 0
        CommonUtils.logDebugMessage("EventDetailFragment", "load $mode $id at $playPosition")
    }

    fun performAction(mode: Int, id: String) = startLoad(mode, id)

    /** Adds the row item at [index] to the queue, with its stream where [result] is its content. */
    fun addToTrackList(result: PlayableContentModel?, items: ArrayList<BodyRowsItemsItem?>?, index: Int) {
        val data = items?.getOrNull(index)?.data ?: return
        val track = Track()
        track.id = data.id?.toLongOrNull() ?: 0L
        track.title = data.title ?: ""
        track.subTitle = data.subTitle ?: ""
        track.image = data.image
        track.url = result?.data?.head?.headData?.misc?.url ?: ""
        trackList.add(track)
    }

    /** Plays song [id] of the event [eventName]. */
    fun playSong(id: String, title: String, eventName: String?) {
        CommonUtils.logDebugMessage("EventDetailFragment", "play $id $title of $eventName")
        (activity as? BaseActivity)?.setUpPlayableContentListViewModel(id.toLongOrNull() ?: 0L, null, false)
    }

    fun onNewReleaseClick(id: String, title: String, eventName: String?) = playSong(id, title, eventName)

    /** Opens the whole row [items] under [title]. */
    fun showItems(title: String, items: ArrayList<BodyRowsItemsItem?>?) {
        val row = RowsItem(title, null, 1, null, null, null, null, null, null, null, null, items, null, null, null, null, "", null, null)
        addFragment(R.id.fl_container, this, MoreBucketListFragment().apply { arguments = bundleOf("selectedMoreBucket" to row) }, false)
    }

    fun showSimilarItems(title: String, items: ArrayList<BodyRowsItemsItem?>?) = showItems(title, items)

    fun showItemList(title: String, items: ArrayList<BodyRowsItemsItem?>?) = showItems(title, items)

    fun openItemList(title: String, items: ArrayList<BodyRowsItemsItem?>?) = showItems(title, items)

    /** The join button: the event's player. */
    override fun onClick(v: View) {
        if (v.id == R.id.llEventJoinButton) {
            val player = EventPlayerFragment().apply { arguments = bundleOf("eventId" to eventDetailModel.data.head.data?.id) }
            addFragment(R.id.fl_container, this, player, false)
        }
    }

    companion object {
        /** The event last shown. */
        @JvmField var cachedEvent: LiveEventDetailModel? = null
    }
}
