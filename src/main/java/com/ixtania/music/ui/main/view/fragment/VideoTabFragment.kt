package com.ixtania.music.ui.main.view.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.constants.AppConstants
import app.data.preference.SharedPrefHelper
import app.state.Resource
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.viewmodel.UrlViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.HeadItemsItem
import com.ixtania.music.data.model.HomeModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.player.videoplayer.VideoPlayerActivity
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * One page of the Videos tab, for one head item of the video listing: it loads the listing of its
 * page (home?lang=&page=&uid=) and shows its rows, each a heading over its videos. A tap on a
 * video opens it by its type: a music video [MusicVideoDetailsFragment], a movie [MovieV1Fragment],
 * a TV show [TvShowDetailsFragment]; any other plays in [VideoPlayerActivity].
 */
class VideoTabFragment : BaseFragment() {

    /** The tab this page shows; its page names the listing to load. */
    var headItem: HeadItemsItem? = null

    /** The page's listing, as loaded. */
    var homeData: HomeModel? = null

    /** The rows shown. */
    var rowList: List<RowsItem?> = emptyList()

    /** A radio's songs as FragmentEventDispatcher's last kind keeps them before playing the first. */
    var moodRadioListModel: com.ixtania.music.data.model.MoodRadioListRespModel? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_discover_tab, container, false)

    override fun initializeComponent(view: View) {
        (view.findViewById<View>(R.id.shimmerLayout) as ShimmerFrameLayout?)?.startShimmer()
        loadPage()
    }

    fun loadPage() {
        val prefs = SharedPrefHelper.getInstance()
        val url = AppConstants.BASE_URL + "home?lang=" + (prefs.getLanguage() ?: "") +
                "&page=" + (headItem?.page ?: "") + "&uid=" + (prefs.getUserId() ?: "")
        CommonUtils.logDebugMessage(TAG, "loadPage url:$url")
        ViewModelProvider(this)[UrlViewModel::class.java]
            .loadUrl(requireActivity(), url)
            .observe(viewLifecycleOwner, StateResultHandler(5, this))
    }

    fun setData() {
        if (!isAdded) return
        rowList = homeData?.data?.body?.rows ?: return
        val recyclerView = `_$_findCachedViewById`(R.id.rvRecentHistory) as RecyclerView? ?: return
        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = RowsAdapter()
        recyclerView.visibility = View.VISIBLE
        onApiError()
    }

    /** Ends the loading look: the shimmer stops and goes. */
    fun onApiError() {
        val shimmer = `_$_findCachedViewById`(R.id.shimmerLayout) as ShimmerFrameLayout? ?: return
        shimmer.stopShimmer()
        shimmer.visibility = View.GONE
    }

    /** Opens the tapped video of a row by its type. */
    fun onItemClick(item: BodyRowsItemsItem?) {
        val data = item?.data ?: return
        openVideo(this, data.id, data.type, data.image)
    }

    /** The page's rows: a heading over a horizontal list of the row's videos. */
    inner class RowsAdapter : RecyclerView.Adapter<RowsAdapter.RowHolder>() {
        inner class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
            val heading: TextView = view.findViewById(R.id.tvHeading)
            val items: RecyclerView = view.findViewById(R.id.rvItems)
        }

        override fun getItemCount(): Int = rowList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder =
            RowHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video_tab, parent, false))

        override fun onBindViewHolder(holder: RowHolder, position: Int) {
            val row = rowList[position]
            holder.heading.text = row?.heading ?: ""
            holder.items.layoutManager = LinearLayoutManager(holder.itemView.context, LinearLayoutManager.HORIZONTAL, false)
            holder.items.adapter = ItemsAdapter(row?.items ?: arrayListOf())
        }
    }

    /** The videos of one row: image, title and subtitle; a tap opens the video. */
    inner class ItemsAdapter(private val items: List<BodyRowsItemsItem?>) : RecyclerView.Adapter<ItemsAdapter.ItemHolder>() {
        inner class ItemHolder(view: View) : RecyclerView.ViewHolder(view) {
            val image: ImageView = view.findViewById(R.id.ivUserImage)
            val title: TextView = view.findViewById(R.id.tvTitle)
            val subtitle: TextView = view.findViewById(R.id.tvSubTitle)
        }

        override fun getItemCount(): Int = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemHolder =
            ItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.row_video_tab_item, parent, false))

        override fun onBindViewHolder(holder: ItemHolder, position: Int) {
            val data = items[position]?.data
            holder.title.text = data?.title ?: ""
            holder.subtitle.text = data?.subTitle ?: ""
            if (!data?.image.isNullOrEmpty()) {
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), holder.image, data?.image ?: "")
            }
            holder.itemView.setOnClickListener { onItemClick(items[holder.adapterPosition]) }
        }
    }

    companion object {
        /**
         * Opens the video [id] of [type] above [host]: a music video (22), a movie (4) and a TV
         * show (96) their pages; any other plays in the video player.
         */
        fun openVideo(host: BaseFragment, id: String?, type: String?, image: String?) {
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("image", image)
            bundle.putString("playerType", type)
            when (type) {
                "4" -> {
                    val fragment = MovieV1Fragment()
                    fragment.arguments = bundle
                    host.addFragment(R.id.fl_container, host, fragment, false)
                }
                "22" -> {
                    val fragment = MusicVideoDetailsFragment()
                    fragment.arguments = bundle
                    host.addFragment(R.id.fl_container, host, fragment, false)
                }
                "96" -> {
                    val fragment = TvShowDetailsFragment(1)
                    fragment.arguments = bundle
                    host.addFragment(R.id.fl_container, host, fragment, false)
                }
                else -> {
                    val extras = Bundle()
                    extras.putString("selected_content_id", id)
                    extras.putString("videoAudioList", "video")
                    extras.putInt("type_id", type?.toIntOrNull() ?: 0)
                    val intent = Intent(host.requireContext(), VideoPlayerActivity::class.java)
                    intent.putExtra("BundleKey", extras)
                    intent.putExtra("thumbnailImg", image)
                    host.startActivity(intent)
                }
            }
        }

        /** A page for [headItem], with [bundle] as its arguments. */
        fun newInstance(headItem: HeadItemsItem?, bundle: Bundle): VideoTabFragment {
            val fragment = VideoTabFragment()
            fragment.headItem = headItem
            fragment.arguments = bundle
            return fragment
        }
    }
}
