package com.ixtania.music.ui.main.view.fragment

import android.graphics.BitmapFactory
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.webkit.URLUtil
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import adapter.DiscoverRowsAdapter
import app.repository.SongDetailViewModel
import app.repository.songDetailCoroutine
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.ArtistRowAdapter
import app.ui.adapter.BodyRowsAdapter
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.OnParentItemClickListener
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.data.model.SongDetailModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.ui.base.detailPageFor
import com.google.gson.Gson
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import java.io.IOException
import java.net.URL

/**
 * The song page: opened with the song's "id" (and "image", "playerType") in the arguments, it
 * loads the song's detail (songDetailCoroutine), shows its title, subtitle and art, its
 * recommendation rows (a tapped item opens its page, "more" the row's list), its artists and the
 * playlists that hold it; a failed load shows the request's message.
 */
class SongDetailFragment : BaseFragment(), OnParentItemClickListener, DiscoverRowsAdapter.OnMoreItemClickListener {

    /** The song's art, from the "image" argument and then from the song's head. */
    var artImageUrl: String? = null

    /** The content type of the song (its head's type) and of the item that opened the page. */
    var contentType: String? = null
    var playerType: String? = null

    /** The art's colours: the page background's, the heading bar's, and the art's size. */
    var bgColor = 0
    @JvmField var headingColor = 0
    var bitmapSize = 0

    private val viewModel = SongDetailViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_song_detail, container, false)

    override fun initializeComponent(view: View) {
        val songId = arguments?.getString("id")
        artImageUrl = arguments?.getString("image")
        playerType = arguments?.getString("playerType")
        viewModel.songDetail.observe(viewLifecycleOwner, Observer { onSongDetail(it) })
        if (songId.isNullOrEmpty()) return
        // The fetch publishes with setValue, so it starts on the main thread.
        uiScope.launch { songDetailCoroutine(songId, viewModel, requireContext()) }
    }

    private fun onSongDetail(result: Resource<SongDetailModel>?) {
        when (result?.status) {
            ResourceStatus.LOADING -> setProgressBarVisible(true)
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                result.data?.let { showSong(it) }
            }
            ResourceStatus.ERROR -> {
                hideLoading()
                SnackbarHelper.showMessage(requireContext(), requireView(), true, result.message)
            }
            null -> {}
        }
    }

    private fun showSong(model: SongDetailModel) {
        songDetailModel = model
        val root = view ?: return
        root.findViewById<RelativeLayout>(R.id.songDetailroot).visibility = View.VISIBLE
        val head = model.data.head.data
        contentType = "" + head.type
        if (!head.image.isNullOrEmpty()) artImageUrl = head.image
        val url = artImageUrl
        if (!url.isNullOrEmpty()) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), root.findViewById(R.id.songDetailArtImageView), url)
            setArtImageBg(url)
        } else {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), root.findViewById(R.id.songDetailArtImageView), "")
            mainScope.launch { StaticToolbarColorCoroutine2(this@SongDetailFragment).invokeSuspend() }
        }
        showText(root.findViewById(R.id.tvTitle), head.title)
        showText(root.findViewById(R.id.tvSubTitle), head.subtitle)
        val seconds = head.duration % 3600L
        root.findViewById<TextView>(R.id.tvSubTitle2).text = String.format("%2d min %2d secs", seconds / 60L, seconds % 60L)

        val body = model.data.body ?: return
        body.recomendation?.takeIf { it.isNotEmpty() }?.let { rows ->
            root.findViewById<RecyclerView>(R.id.rvRecomendation).apply {
                visibility = View.VISIBLE
                val rowsLayout = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
                layoutManager = rowsLayout
                addOnScrollListener(SongDetailScrollListener(rowsLayout, this@SongDetailFragment))
                adapter = DiscoverRowsAdapter(rows, requireContext(), this@SongDetailFragment, this@SongDetailFragment, 3, null, 2, null)
            }
        }
        showItems(root, R.id.llFeatureArtist, R.id.rvFeaturedArtist, body.artist)
        showItems(root, R.id.llFeaturePlaylist, R.id.rvFeaturedPlaylist, body.playlist)
    }

    /** Colours the page from the art: the art is fetched, then its palette tints the background. */
    private fun setArtImageBg(url: String) {
        if (!URLUtil.isValidUrl(url)) return
        val background = ColorDrawable(ContextCompat.getColor(requireContext(), R.color.home_bg_color))
        val gradient = ContextCompat.getDrawable(requireContext(), R.drawable.audio_player_gradient_drawable) ?: return
        val bitmap = ioScope.async {
            try {
                URL(url).openStream().use { BitmapFactory.decodeStream(it) }
            } catch (e: IOException) {
                null
            }
        }
        mainScope.launch { ArtBackgroundLoader(bitmap, this@SongDetailFragment, true, background, gradient).load() }
    }

    /** The page background takes the art's colour. */
    fun applyArtBgColor(color: Int) {
        view?.findViewById<View>(R.id.songDetailroot)?.setBackgroundColor(color)
    }

    /** The heading bar and the status bar take [color]. */
    fun applyToolbarColor(color: Int) {
        headingColor = color
        view?.findViewById<View>(R.id.rlHeading)?.setBackgroundColor(color)
        changeStatusBarColor(color)
    }

    private fun showText(view: TextView, text: String?) {
        view.text = text
        view.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** A list of artists or playlists in one horizontal row; a tapped one opens its page. */
    private fun showItems(root: View, sectionId: Int, listId: Int, items: ArrayList<BodyRowsItemsItem>?) {
        if (items.isNullOrEmpty()) {
            root.findViewById<View>(sectionId).visibility = View.GONE
            return
        }
        root.findViewById<View>(sectionId).visibility = View.VISIBLE
        val list = items
        root.findViewById<RecyclerView>(listId).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            // A tapped artist opens through ArtistItemClickListener.
            if (listId == R.id.rvFeaturedArtist) {
                adapter = ArtistRowAdapter(requireContext(), list, ArtistItemClickListener(this@SongDetailFragment))
                return
            }
            adapter = BodyRowsAdapter(requireContext(), list, object : BodyRowsAdapter.BodyRowClickListener {
                override fun onItemClick(position: Int) {
                    val data = list[position].data ?: return
                    val page = detailPageFor(data.type) ?: return
                    page.arguments = Bundle().apply {
                        putString("image", data.image)
                        putString("id", data.id)
                        putString("playerType", playerType)
                    }
                    addFragment(R.id.fl_container, this@SongDetailFragment, page, false)
                }
            })
        }
    }

    /** The song's artists, or the playlists that hold it, in full under [title]. */
    fun showArtists(title: String, items: ArrayList<BodyRowsItemsItem>) = showAll(title, items)
    fun showPlaylists(title: String, items: ArrayList<BodyRowsItemsItem>) = showAll(title, items)

    private fun showAll(title: String, items: ArrayList<BodyRowsItemsItem>) {
        val row = Gson().fromJson("{}", RowsItem::class.java).apply {
            heading = title
            this.items = ArrayList<BodyRowsItemsItem?>(items)
        }
        val page = MoreBucketListFragment().apply { arguments = Bundle().apply { putParcelable("selectedMoreBucket", row) } }
        addFragment(R.id.fl_container, this, page, false)
    }

    /** An item of a recommendation row was tapped: its page opens. */
    override fun onParentItemClick(parent: RowsItem, position: Int, childPosition: Int) {
        currentRowIndex = childPosition
        handleRowItemClick(parent, position, childPosition, "_" + parent.heading)
    }

    /** "More" of a recommendation row was tapped: the row's full list opens. */
    override fun onMoreItemClick(row: RowsItem?) {
        onMoreClick(row)
    }

    companion object {
        /** The song last loaded, read by the page's parts under this name. */
        @JvmField var songDetailModel: SongDetailModel? = null
        val songDetail: SongDetailModel? get() = songDetailModel

        /** The item of a recommendation row last tapped. */
        @JvmField var currentRowIndex = 0
    }
}
