package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import app.viewmodel.LiveDataFactory
import com.ixtania.music.data.model.BookmarkDataModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import org.json.JSONObject

/**
 * One kind of the video watchlist: the user's bookmarked videos of the content types in the
 * "typeIds" argument (comma-separated), in that order ([processRows]); the answer goes through
 * [VideoWatchlistObserver]. A tap opens a video by its type.
 */
class VideoWatchlistItemFragment : BaseFragment() {

    var watchlistAdapter: WatchlistAdapter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_video_watchlist, container, false)

    override fun initializeComponent(view: View) {
        watchlistRows = ArrayList()
        watchlistAdapter = WatchlistAdapter()
        val list = view.findViewById<RecyclerView>(R.id.rvWatchlist)
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = watchlistAdapter
        ViewUtils.hide(view.findViewById<ConstraintLayout>(R.id.clExplore))
        ViewUtils.show(view.findViewById<ConstraintLayout>(R.id.clWhatchlist))
        val types = arguments?.getString("typeIds") ?: ""
        typeOrder = types.split(",").filter { it.isNotEmpty() }
        LiveDataFactory.getUserBookmarkedData(requireContext(), 2, types)
            .observe(viewLifecycleOwner, VideoWatchlistObserver(this))
    }

    /** The list could not be had: the explore section shows in its place. */
    fun onErrorState() {
        ViewUtils.show(view?.findViewById<ConstraintLayout>(R.id.clExplore))
        ViewUtils.hide(view?.findViewById<ConstraintLayout>(R.id.clWhatchlist))
    }

    /** The same, as the tab's merged observer (FragmentTabObserver mode 1) calls it. */
    fun onDataLoadError() = onErrorState()

    fun hideLoader() {
        setProgressBarVisible(false)
    }

    /** The bookmarked videos: picture, title and subtitle. */
    inner class WatchlistAdapter : RecyclerView.Adapter<WatchlistAdapter.Holder>() {
        inner class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.ivUserImage)
            val title: TextView = view.findViewById(R.id.tvTitle)
            val subtitle: TextView = view.findViewById(R.id.tvSubTitle)
            val more: View = view.findViewById(R.id.ivMore)
        }

        override fun getItemCount(): Int = watchlistRows.size

        /** Shows [rows] (the page's list, as [processRows] left it). */
        fun updateList(rows: ArrayList<BookmarkDataModel.Data.Body.Row>) {
            if (rows !== watchlistRows) watchlistRows = rows
            notifyDataSetChanged()
        }

        /** The same, under the name ResultDispatcher's last kind calls. */
        fun setItems(rows: ArrayList<BookmarkDataModel.Data.Body.Row>) = updateList(rows)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.row_video_watchlist_item, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val data = watchlistRows[position].data
            holder.title.text = data.title ?: ""
            holder.subtitle.text = data.subtitle ?: ""
            if (!data.image.isNullOrEmpty()) {
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), holder.image, data.image ?: "")
            }
            holder.itemView.setOnClickListener {
                VideoTabFragment.openVideo(this@VideoWatchlistItemFragment, data.id, data.type?.toString(), data.image)
            }
            holder.more.setOnClickListener {
                WatchlistThreeDotDialog(holder.adapterPosition, watchlistRows[holder.adapterPosition], WatchlistOptions(), 2)
                    .show(childFragmentManager, "watchlist three dot dialog")
            }
        }
    }

    /** A watchlist item's options: removing takes it off the user's watchlist and this list; share sends its link. */
    inner class WatchlistOptions : WatchlistThreeDotDialog.WatchlistDialogListener {
        override fun onRemoveItem(selectedItem: BookmarkDataModel.Data.Body.Row?, position: Int) {
            val data = selectedItem?.data ?: return
            val json = JSONObject().put("contentId", data.id).put("typeId", data.type).put("action", false).put("module", 2)
            LiveDataFactory.postJson(requireContext(), json.toString())
            watchlistRows.remove(selectedItem)
            watchlistAdapter?.notifyItemRemoved(position)
        }

        override fun onShareItem(selectedItem: BookmarkDataModel.Data.Body.Row?) {
            SnackbarHelper.shareText(requireContext(), selectedItem?.data?.misc?.share)
        }

        override fun onDismiss() {}

        override fun onCancel() {}
    }

    companion object {
        /** The videos shown, of every asked type. */
        @JvmField
        var watchlistRows = ArrayList<BookmarkDataModel.Data.Body.Row>()

        /** The list under the name the watchlist's observer keeps it by. */
        var bookmarkRows: ArrayList<BookmarkDataModel.Data.Body.Row>
            get() = watchlistRows
            set(value) { watchlistRows = value }

        /** The content types the page asked for, in the order it shows them. */
        var typeOrder: List<String> = emptyList()

        /** Orders [rows] by the asked types ([typeOrder]), each type's videos as they came. */
        /** The same, under the name ResultDispatcher's last kind calls. */
        fun prepareRows(rows: ArrayList<BookmarkDataModel.Data.Body.Row>) = processRows(rows)

        fun processRows(rows: ArrayList<BookmarkDataModel.Data.Body.Row>) {
            val sorted = rows.sortedBy { row -> typeOrder.indexOf(row.data.type?.toString()).let { if (it < 0) typeOrder.size else it } }
            rows.clear()
            rows.addAll(sorted)
        }

        /** The same rows under the name the bookmarks' observer (ObserverDispatcher's last kind) sets. */
        var bookmarkList: ArrayList<BookmarkDataModel.Data.Body.Row>
            get() = watchlistRows
            set(value) { watchlistRows = value }

        /** Orders the rows as they arrived (FragmentTabObserver mode 1): [processRows]. */
        fun updateWatchlistRows(rows: ArrayList<BookmarkDataModel.Data.Body.Row>) = processRows(rows)

        /** The videos kept now are [rows]. */
        @JvmStatic
        fun updateWatchlist(rows: ArrayList<BookmarkDataModel.Data.Body.Row>) {
            watchlistRows = rows
        }
    }
}
