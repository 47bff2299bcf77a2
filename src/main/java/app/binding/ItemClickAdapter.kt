package app.binding

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.ixtania.myplay.activity.R

/**
 * View binding of one short (layout item_shorts) in the shorts list: the views ShortsAdapter, its
 * holder's listeners and ShortsFragment read.
 */
class ItemClickAdapter private constructor(val root: FrameLayout) {
    val playerView: PlayerView = root.findViewById(R.id.playerView)
    val loader: ProgressBar = root.findViewById(R.id.loader)
    val progressMini: ProgressBar = root.findViewById(R.id.progressMini)
    val lrPlayPause: LinearLayout = root.findViewById(R.id.lrPlayPause)
    val pauseImg: ImageView = root.findViewById(R.id.pauseImg)
    val animationView: LottieAnimationView = root.findViewById(R.id.animationView)
    val rlHeader: RelativeLayout = root.findViewById(R.id.rlHeader)
    val ivBackArrow: ImageView = root.findViewById(R.id.ivBackArrow)
    val tvTabVideo: TextView = root.findViewById(R.id.tvTabVideo)
    val llShortsAudio: LinearLayout = root.findViewById(R.id.llShortsAudio)
    val tvAudio: TextView = root.findViewById(R.id.tvAudio)
    val recyclerViewOptions: ConstraintLayout = root.findViewById(R.id.recyclerViewOptions)
    val roundViewOne: View = root.findViewById(R.id.roundViewOne)
    val ivWatchlist: ImageView = root.findViewById(R.id.ivWatchlist)
    /** The watchlist button's icon, as the watchlist listeners name it. */
    val icon: ImageView get() = ivWatchlist
    val roundViewTwo: View = root.findViewById(R.id.roundViewTwo)
    val ivShare: ImageView = root.findViewById(R.id.ivShare)
    val roundViewThree: View = root.findViewById(R.id.roundViewThree)
    val roundViewFour: View = root.findViewById(R.id.roundViewFour)
    val rlBottomControllerMain: RelativeLayout = root.findViewById(R.id.rlBottomControllerMain)
    val tvEpisodesCount: TextView = root.findViewById(R.id.tvEpisodesCount)
    val tvEpisodesDescription: TextView = root.findViewById(R.id.tvEpisodesDescription)
    val rvHashtag: RecyclerView = root.findViewById(R.id.rvHashtag)
    val seekBarLayout: FrameLayout = root.findViewById(R.id.seekBarLayout)
    val progress2: DefaultTimeBar = root.findViewById(R.id.progress2)
    val seekBar: DefaultTimeBar = root.findViewById(R.id.seekBar)
    val controls: View = root.findViewById(R.id.controls)
    val rlBottomControllerMain1: RelativeLayout = root.findViewById(R.id.rlBottomControllerMain1)
    val ivClose: ImageView = root.findViewById(R.id.ivClose)
    val tvTabVideo1: TextView = root.findViewById(R.id.tvTabVideo1)
    val tvEpisodesCount1: TextView = root.findViewById(R.id.tvEpisodesCount1)
    val rvHashtag1: RecyclerView = root.findViewById(R.id.rvHashtag1)
    val bottomProgressContainer: FrameLayout = root.findViewById(R.id.bottomProgressContainer)
    val bottomProgressBar: View = root.findViewById(R.id.bottomProgressBar)
    val rlBuyPlan: RelativeLayout = root.findViewById(R.id.rlBuyPlan)
    val llBuyPlan: LinearLayout = root.findViewById(R.id.llBuyPlan)
    val rlTrailer: RelativeLayout = root.findViewById(R.id.rlTrailer)
    val tvTrailerPlaying: TextView = root.findViewById(R.id.tvTrailerPlaying)

    companion object {
        @JvmStatic
        fun bind(view: View): ItemClickAdapter = ItemClickAdapter(view as FrameLayout)
    }
}
