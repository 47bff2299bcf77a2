package com.ixtania.music.ui.main.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import app.repository.PlaylistDetailFetch
import app.repository.PlaylistViewModel
import app.state.Resource
import app.state.ResourceStatus
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import com.ixtania.music.data.model.PlaylistDynamicModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.myplay.activity.R
import kotlinx.coroutines.launch

/**
 * The chart page: opened with the chart's "id" (and its "image") in the arguments, it loads the
 * chart (a playlist of the backend's, through its playlist detail), shows its head (title,
 * subtitle, art) and keeps its song rows; a failed load shows the request's message.
 */
class ChartDetailFragment : BaseFragment() {

    /** The chart art, from the "image" argument and then from the chart's head. */
    var imageUrl: String? = null

    /** Size of the downloaded art as CommonUtils.getBitmapSize reports it. */
    var artBitmapSize = 0

    /** The chart's song rows, once loaded. */
    var rows: ArrayList<PlaylistModel.Data.Body.Row>? = null

    /** The song list's adapter, once a list is shown. */
    var adapter: RecyclerView.Adapter<*>? = null

    private val repository = PlaylistViewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_playlist_detail_dynamic, container, false)

    override fun initializeComponent(view: View) {
        val chartId = arguments?.getString("id")
        imageUrl = arguments?.getString("image")
        repository.playlistDynamic.observe(viewLifecycleOwner, Observer { onChartResult(it) })
        if (chartId.isNullOrEmpty()) return
        // The fetch publishes with setValue, so it starts on the main thread.
        uiScope.launch { PlaylistDetailFetch.load(requireContext(), repository, chartId, "") }
    }

    private fun onChartResult(result: Resource<PlaylistDynamicModel>?) {
        when (result?.status) {
            ResourceStatus.LOADING -> setProgressBarVisible(true)
            ResourceStatus.SUCCESS -> {
                setProgressBarVisible(false)
                result.data?.let { showChart(it) }
            }
            ResourceStatus.ERROR -> {
                hideLoading()
                SnackbarHelper.showMessage(requireContext(), requireView(), true, result.message)
            }
            null -> {}
        }
    }

    /** Keeps the loaded chart under the names the page's parts read it by and shows its head. */
    private fun showChart(model: PlaylistDynamicModel) {
        playlistDynamicModel = model
        currentPlaylist = model
        rows = model.data.body.rows
        val head = model.data.head.data
        if (!head.image.isNullOrEmpty()) imageUrl = head.image
        val root = view ?: return
        root.findViewById<RelativeLayout>(R.id.playlistDetailroot)?.visibility = View.VISIBLE
        root.findViewById<TextView>(R.id.tvTitle)?.text = head.title
        root.findViewById<TextView>(R.id.tvActionBarHeading)?.text = head.title
        root.findViewById<TextView>(R.id.tvSubTitle)?.text = head.subtitle
        imageUrl?.let { url ->
            root.findViewById<ImageView>(R.id.playlistAlbumArtImageView)?.let {
                ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, requireContext(), it, url)
            }
        }
    }

    companion object {
        /** The chart last loaded, read by the page's parts under these names. */
        @JvmField var playlistDynamicModel: PlaylistDynamicModel? = null
        @JvmField var currentPlaylist: PlaylistDynamicModel? = null

        /** The song row last acted on; a new chart page starts at 0. */
        @JvmField var selectedPosition = 0
    }
}
