package com.ixtania.music.ui.main.view.fragment

import android.graphics.drawable.LayerDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.state.Resource
import app.state.ResourceStatus
import app.ui.adapter.ModeRowAdapter
import app.util2.ImageLoaderUtils
import app.util2.SnackbarHelper
import app.util2.ViewUtils
import app.viewmodel.GamelistViewModel
import com.facebook.shimmer.ShimmerFrameLayout
import com.ixtania.music.data.model.GamelistModel
import com.ixtania.music.ui.base.BaseFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * A game's page: its art (the background drawn from it), title, rating, description and
 * previews, filled from [gameListModel] as it is fetched; its play button opens the game's
 * play page ([webUrl]) in the web view and reports the play ([sendPlayNowEvent]).
 */
class GameDetailFragment : BaseFragment() {

    /** The views of the page. */
    class Binding(root: View) {
        val playlistDetailroot: View = root.findViewById(R.id.playlistDetailroot)
        val playlistDetailrootSub: View = root.findViewById(R.id.playlistDetailrootSub)
        val shimmerLayout: ShimmerFrameLayout = root.findViewById(R.id.shimmerLayout)
        val artBackground: View = root.findViewById(R.id.artBackground)
        val ivCollapsingImageBg: ImageView = root.findViewById(R.id.ivCollapsingImageBg)
        val fullGradient: View = root.findViewById(R.id.fullGradient)
        val playlistAlbumArtImageView: ImageView = root.findViewById(R.id.playlistAlbumArtImageView)
        val tvTitle: TextView = root.findViewById(R.id.tvTitle)
        val tvRating: TextView = root.findViewById(R.id.tvRating)
        val tvReadMore: com.ixtania.music.utils.customview.ShowMoreTextView = root.findViewById(R.id.tvReadMore)
        val llPlayAll: LinearLayoutCompat = root.findViewById(R.id.llPlayAll)
        val ivPlayAll: ImageView = root.findViewById(R.id.ivPlayAll)
        val llPlayNow: LinearLayoutCompat = root.findViewById(R.id.llPlayNow)
        val tvGamePreviewLabel: TextView = root.findViewById(R.id.tvGamePreviewLabel)
        val rvGamePreviewlist: RecyclerView = root.findViewById(R.id.rvGamePreviewlist)
    }

    lateinit var binding: Binding

    @JvmField var gameListModel: GamelistModel? = null
    @JvmField var artImageUrl: String? = null
    @JvmField var variantImages: ArrayList<String>? = null
    @JvmField var imagePerViewDetails: ArrayList<String> = ArrayList()
    @JvmField var gamePreviewAdapter: RecyclerView.Adapter<*>? = null
    @JvmField var detailsPlay: String? = null
    @JvmField var gameRating: String? = null
    @JvmField var isPlayNowActive = false
    @JvmField var bitmapSize = 0
    @JvmField var artBgDrawable: LayerDrawable? = null

    /** The game's play page. */
    val webUrl: String? get() = detailsPlay
    val gameUrl: String? get() = detailsPlay

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_game_detail, container, false)

    /**
     * Asks for the game of the page's "id" (GamelistViewModel); the first commit's game observer
     * (ActionHandler kind 20) shows it as it comes.
     */
    override fun onViewCreated(view: View) {
        binding = Binding(view)
        binding.llPlayNow.setOnClickListener(app.clicks.ViewClickDispatcher(this, 6))
        binding.shimmerLayout.startShimmer()
        val id = arguments?.getString("id") ?: return
        ViewModelProvider(this).get(GamelistViewModel::class.java).fetchGamelist(requireContext(), id)
            .observe(viewLifecycleOwner, app.tasks.ActionHandler(this, 20))
    }

    /** The art is drawn: the toolbar takes the page's colour. */
    fun onArtImageLoaded(size: Int) {
        CommonUtils.log("GameDetailFragment", "art loaded, colour $size")
        updateToolbarColor(size)
    }

    fun updateToolbarColor(color: Int) {
        view?.findViewById<View>(R.id.toolbar)?.setBackgroundColor(color)
    }

    /** Reports that the game [gameId] is played. */
    suspend fun sendPlayNowEvent(gameId: String) {
        val id = Ref.ObjectRef<String>()
        id.element = gameId
        GameDetailPageEvent(id, this).invoke(ioScope)
    }
}
