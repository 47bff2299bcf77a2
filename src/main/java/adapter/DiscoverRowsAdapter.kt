package adapter

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.adapter.BodyRowsAdapter
import app.ui.adapter.EpisodeAdapter
import app.ui.adapter.RowsAdapter
import app.ui.adapter.ScreenStateReceiver
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.InAppSelfHandledModel
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.activity.StoryDisplayActivity
import com.ixtania.myplay.activity.R
import moengage.InAppCallback

/**
 * The rows of one home page (a DiscoverTabFragment): each row shows its heading, "more" when the
 * row has more items than it shows, and its items through the row's item adapter. [rows] is the
 * listing's own list until [setRowList] hands over another. [itemListener] is told of a tapped
 * item (an [OnParentItemClickListener]), [moreListener] of a tapped "more" (an
 * [OnMoreItemClickListener]); [storyListener] is the page. A row handed story users
 * ([setStoryUsers]) shows them as the story row. [pageType] and
 * [layoutType] (2 when the page has more than one row, else 1) say how the page lays out, and
 * [headItemsItem] is the page's tab. While the rows are on screen, a locked device pauses the
 * row's playing clip and keeps clips from starting (MainActivity.playbackLockState); unlocking
 * plays it on.
 */
class DiscoverRowsAdapter(
    var rows: MutableList<RowsItem?>,
    override val context: Context,
    private val itemListener: Any?,
    private val moreListener: Any?,
    private val pageType: Int,
    private val headItemsItem: HeadItemsItem?,
    private val layoutType: Int,
    private val storyListener: Any?
) : RecyclerView.Adapter<DiscoverRowsAdapter.RowViewHolder>(), RowsAdapter {

    override val listener: OnParentItemClickListener get() = itemListener as OnParentItemClickListener
    override val parentClickListener: OnParentItemClickListener? get() = itemListener as? OnParentItemClickListener

    private val screenStateReceiver = ScreenStateReceiver(this)
    private var hearsScreenState = false

    /** The rows hear the screen lock while their list is in a window. */
    private val windowListener = object : View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(view: View) = hearScreenState(true)
        override fun onViewDetachedFromWindow(view: View) = hearScreenState(false)
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.addOnAttachStateChangeListener(windowListener)
        if (recyclerView.isAttachedToWindow) hearScreenState(true)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.removeOnAttachStateChangeListener(windowListener)
        hearScreenState(false)
    }

    private fun hearScreenState(on: Boolean) {
        if (on == hearsScreenState) return
        hearsScreenState = on
        if (!on) return context.unregisterReceiver(screenStateReceiver)
        val filter = IntentFilter().apply {
            addAction(Intent.ACTION_SCREEN_ON)
            addAction(Intent.ACTION_SCREEN_OFF)
            addAction(Intent.ACTION_USER_PRESENT)
        }
        ContextCompat.registerReceiver(context, screenStateReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED)
    }

    /** The clip players of the rows' items that are the ones playing. */
    private fun playingClips() = rows.flatMap { it?.items.orEmpty() }.mapNotNull { it?.data?.takeIf { data -> data.play }?.player }

    override fun onDeviceLocked() {
        MainActivity.playbackLockState = 1
        playingClips().forEach { it.pause() }
    }

    override fun onDeviceUnlocked() {
        MainActivity.playbackLockState = 0
        playingClips().forEach { it.play() }
    }

    class RowViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val heading: TextView = view.findViewById(R.id.tvHeading)
        val more: TextView = view.findViewById(R.id.tvMore)
        val items: RecyclerView = view.findViewById(R.id.rvBucketItem)
    }

    /** Told when "more" of a row is tapped, with the row. */
    interface OnMoreItemClickListener {
        fun onMoreItemClick(row: RowsItem?)
    }

    /** Shows [rowList] in place of the rows given so far. */
    fun setRowList(rowList: MutableList<RowsItem>) {
        @Suppress("UNCHECKED_CAST")
        rows = rowList as MutableList<RowsItem?>
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position]?.itype ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowViewHolder =
        RowViewHolder(LayoutInflater.from(context).inflate(R.layout.row_discover_rows, parent, false))

    override fun onBindViewHolder(holder: RowViewHolder, position: Int) {
        val row = rows[position] ?: return
        holder.heading.text = row.heading ?: ""
        holder.more.visibility = if (row.more == 1) View.VISIBLE else View.GONE
        holder.more.setOnClickListener { (moreListener as? OnMoreItemClickListener)?.onMoreItemClick(row) }
        holder.items.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        holder.items.adapter = storyUsers[row]?.let { StoryUsersAdapter(context, it) } ?: itemAdapter(row, holder)
    }

    /** The story users of the rows that show them (by row, so they stay with it as rows above close), in the order they show. */
    private val storyUsers = java.util.IdentityHashMap<RowsItem, ArrayList<BodyDataItem>>()

    /**
     * [users] (the items of the row at [position], unread stories first) are story users when
     * they carry stories (a post): the row then shows them as the story row.
     */
    fun setStoryUsers(users: ArrayList<BodyDataItem>, position: Int) {
        if (users.none { it.misc?.post != null }) return
        storyUsers[rows[position] ?: return] = users
        notifyItemChanged(position)
    }

    /**
     * The story row's users, each a ringed image with its name; a tap opens the stories from that
     * user on, or, on a brand of the brand hub (isSelreTo), the brand's page (MainActivity.openBrandPage).
     */
    class StoryUsersAdapter(private val context: Context, private val users: ArrayList<BodyDataItem>) :
        RecyclerView.Adapter<StoryUsersAdapter.StoryUserViewHolder>() {

        class StoryUserViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.findViewById(R.id.tvTitle)
        }

        override fun getItemCount(): Int = users.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryUserViewHolder =
            StoryUserViewHolder(LayoutInflater.from(context).inflate(R.layout.row_story_user, parent, false))

        override fun onBindViewHolder(holder: StoryUserViewHolder, position: Int) {
            holder.title.text = users[position].title ?: ""
            holder.itemView.setOnClickListener {
                val user = users[holder.adapterPosition]
                if (user.isSelreTo) return@setOnClickListener (context as MainActivity).openBrandPage(user.id)
                val storyUsers = ArrayList(users.filter { !it.isSelreTo })
                context.startActivity(StoryDisplayActivity.intent(context, storyUsers, storyUsers.indexOf(user)))
            }
        }
    }

    /**
     * The adapter that lays out the row's items: a self-handled in-app campaign's row (itype
     * 101-104) shows its campaign with a close, other rows their items as title/image cards.
     */
    private fun itemAdapter(row: RowsItem, holder: RowViewHolder): RecyclerView.Adapter<*> {
        @Suppress("UNCHECKED_CAST")
        val items = (row.items ?: ArrayList()) as ArrayList<BodyRowsItemsItem>
        if (row.itype in 101..104) {
            return EpisodeAdapter(context, EpisodeAdapter.CLOSE, object : EpisodeAdapter.OnItemClickListener {
                override fun onAction(model: InAppSelfHandledModel?, position: Int) = closeInApp(row, model)
            }).apply { this.items.addAll(items) }
        }
        // An originals row (itype 47): each show's tap plays its trailer (EpisodeAdapter's itype-47 row).
        if (row.itype == 47) return EpisodeAdapter(context, EpisodeAdapter.ORIGINAL).apply { this.items.addAll(items) }
        return BodyRowsAdapter(context, items, object : BodyRowsAdapter.BodyRowClickListener {
            override fun onItemClick(position: Int) {
                (itemListener as? OnParentItemClickListener)?.onParentItemClick(row, holder.adapterPosition, position)
            }
        })
    }

    /** A closed in-app campaign leaves InAppCallback, and its row the page. */
    private fun closeInApp(row: RowsItem, model: InAppSelfHandledModel?) {
        model?.campaignId?.let { InAppCallback.mInAppCampaignList.remove(it) }
        val index = rows.indexOf(row)
        if (index < 0) return
        rows.removeAt(index)
        notifyItemRemoved(index)
    }

    companion object {
        /** Whether the page's header (its first row) is in full view; the scroll listener keeps it. */
        @JvmField var isHeaderItemVisible = true
    }
}
