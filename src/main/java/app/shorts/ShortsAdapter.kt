/*
 * Shows a list of short video episodes in which each row binds one track and either reuses the
 * ExoPlayer cached in the track's prePlayer or builds a new one there. The row's taps, watchlist
 * broadcasts, seek bar and hashtags are wired up on the same bind. Series-wide text (title,
 * description, totalEpisodes) lives on the adapter and reaches the rows only through updateTracks
 * and a full rebind. Each ShortViewHolder keeps its own broadcast receiver, player listener and
 * seek listener, and every bind removes the ones it held before. The control overlays slide in and
 * out with view animations, and a delayed hide step is posted on the holder's handler.
 */
package app.shorts

import app.ui.adapter.ActionClickListener4
import app.ui.adapter.ClickDispatcher3
import app.ui.adapter.ClickDispatcher4
import app.ui.adapter.HeaderClickListener
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.media3.common.Player
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.mediacodec.MediaCodecSelector
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemClickAdapter
import app.binding.RowViewHolder
import app.tasks.BodyRowsDaoImpl
import app.ui.adapter.RowClickListener
import app.ui.adapter.SwitchClickListener
import app.util2.gone
import app.util2.visible
import com.ixtania.music.data.model.PlanNames
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.ui.main.view.fragment.shorts.ShortsFragment
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R

/**
 * onItemClick receives an int code, the track and an optional Bundle. The binds in this adapter
 * send only code 12, at the start, and code 2, at the end, both with a null Bundle. showControls
 * only decides whether llShortsAudio is shown.
 */
class ShortsAdapter(
    val mContext: Context, // Context
    var shortsLists: ArrayList<PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track>,
    val showControls: Boolean,
    val onItemClick: (Int, PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track, Bundle?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Runs on the main looper. onViewRecycled clears every pending callback and message on it, so
     * nothing posted here outlives a recycle.
     */
    val handler = Handler(Looper.getMainLooper())
    /**
     * Set again on every bind, so it points at the row bound last, which need not be the row on
     * screen. Read it through currentPlayerView, which gives null before the first bind instead of
     * throwing.
     */
    lateinit var playerView: PlayerView
    var totalEpisodes: Int = 0
    var title = ""
    var description = ""
    /**
     * Overwritten by each bind with the newest receiver. Unregistering uses the holder's own copy,
     * not this field.
     */
    var updateReceiver: BroadcastReceiver? = null
    /**
     * Shared by all rows and set from track.data.isWatchList during bind. It picks the tick or
     * watchlist icon for the row being bound.
     */
    var watchListed = false

    val context: Context get() = mContext

    /** Who is told of a short's taps (the controls hide only while someone listens). */
    val listener get() = onItemClick

    /** The player view of the short bound last (the one picture-in-picture takes its bounds from). */
    val currentPlayerView: PlayerView? get() = if (::playerView.isInitialized) playerView else null

    /** Shows [tracks] of a series of [totalEpisodes] episodes, titled [title] with [description]. */
    fun updateTracks(
        tracks: ArrayList<PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track>,
        totalEpisodes: Int,
        title: String,
        description: String
    ) {
        // Only the list reference is replaced. notifyDataSetChanged rebinds the rows so the new
        // title, description and totalEpisodes reach the text views; for example, episode "3" with
        // totalEpisodes 12 reads "Ep03 / 12".
        shortsLists = tracks
        this.totalEpisodes = totalEpisodes
        this.title = title
        this.description = description
        notifyDataSetChanged()
    }

    inner class ShortViewHolder(val binding: ItemClickAdapter) : RecyclerView.ViewHolder(binding.root),
        View.OnClickListener {
        val VIEW_TYPE = 0
        /**
         * Holds the hide step posted last, so the next schedule can cancel it before posting a new
         * one.
         */
        var hideRunnable: Runnable? = null
        val handler = Handler(Looper.getMainLooper())
        var updateReceiver: BroadcastReceiver? = null
        var playerListener: Player.Listener? = null
        var listenedPlayer: Player? = null
        var seekListener: SeekBarListener? = null

        /**
         * Cancels the pending hide step before posting a new one, so repeated taps restart the
         * countdown instead of stacking hides. When nothing was posted yet, the removal targets a
         * new empty Runnable and matches nothing. Callers pass 3000 ms for a player tap, 5000 or
         * 3000 ms on bind, and 10 ms from roundViewFour, which hides almost at once.
         */
        fun scheduleHideControls(delay: Long) {
            handler.removeCallbacks(hideRunnable ?: Runnable { })
            // The hide step receives both the adapter and this holder.
            hideRunnable = BodyRowsDaoImpl(17, this@ShortsAdapter, this)
            handler.postDelayed(hideRunnable!!, delay)
        }

        /**
         * Moves the view right by its own width while fading it over 300 ms. When the animation
         * ends it sets the view to GONE and resets translation and alpha, so the next slide-in
         * starts from known values. The play/pause button is hidden at once, not at the end of the
         * animation.
         */
        fun slideOutHorizontal(
            view: ConstraintLayout
        ) {
            CommonUtils.log("sdfsafaffs", "hide")
            view.animate()
                .translationX(view.width.toFloat())
                .alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    view.visibility = View.GONE
                    view.translationX = 0f
                    view.alpha = 1f
                }
                .start()

            binding.lrPlayPause.visibility = View.GONE
        }

        /** Hides the side options (the posted hide step's name for it). */
        fun hideView(view: ConstraintLayout) = slideOutHorizontal(view)

        /** Slides a bar out by [distance] (the posted hide step's name for it). */
        fun slideOut(view: RelativeLayout, distance: Float) = animateOutVertical(view, distance)

        /**
         * Places the view one width to the right and fully transparent, then slides it back to 0
         * with deceleration. If the view has not been laid out yet (width 0), it only fades in.
         * isFree can show the play/pause button but never hides it, so a false value leaves the
         * button as it was.
         */
        fun slideInOptions(
            view: ConstraintLayout,
            isFree: Boolean
        ) {
            view.alpha = 0f
            view.translationX = view.width.toFloat()
            view.visibility = View.VISIBLE
            view.animate()
                .translationX(0f)
                .alpha(1f)
                .setDuration(300)
                .setInterpolator(DecelerateInterpolator())
                .start()

            if (isFree) {
                binding.lrPlayPause.visibility = View.VISIBLE
            }
        }

        /**
         * The end value is read by the caller before the post runs. A height of 0 at call time
         * therefore gives a fade with no travel. Callers pass a positive height so the bottom bar
         * rises from below, and a negative one so the header drops from above.
         */
        fun slideLayoutTo(view: RelativeLayout, end: Float) {
            // Runs after layout so the view's size is known
            view.post {
                view.visibility = View.VISIBLE
                view.alpha = 0f
                view.translationY = end
                view.animate().translationY(0f).alpha(1f)
                    .setDuration(300)
                    .start()
            }
        }

        /**
         * The view becomes GONE only when the 300 ms animation ends. Until then onClick's
         * visibility checks still take the visible branch. translationY is left at dist, and
         * slideLayoutTo sets it again before the view is shown.
         */
        fun animateOutVertical(view: RelativeLayout, dist: Float) {
            view.animate().translationY(dist).alpha(0f)
                .setDuration(300)
                .setInterpolator(AccelerateInterpolator())
                .withEndAction {
                    view.visibility = View.GONE
                }
                .start()
        }

        /**
         * Builds a player, prepares it at once, stores it in episodeData.data.prePlayer and
         * returns it. Any Exception is logged and gives null. Callers assign the result to
         * prePlayer too, so a failure leaves prePlayer null and the PlayerView empty.
         */
        fun createPlayer(
            playerUrl: String,
            episodeData: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track
        ): ExoPlayer? {
            return try {
                val minBufferMs = 5000
                val bufferForPlaybackMs = 1500
                val bufferForPlaybackAfterRebufferMs = 3000
                // The buffer goal lies between 5000 and 10000 ms. Playback starts once 1500 ms is
                // buffered, or 3000 ms after a rebuffer.
                val loadControl = DefaultLoadControl.Builder()
                    .setBufferDurationsMs(
                        minBufferMs,
                        10000,
                        bufferForPlaybackMs,
                        bufferForPlaybackAfterRebufferMs
                    )
                    .build()

                val mediaItem = CommonUtils.buildMediaItem(playerUrl)
                // Decoder fallback lets playback try another codec when the preferred decoder
                // fails to start.
                val renderersFactory = DefaultRenderersFactory(mContext)
                    .setEnableDecoderFallback(true)
                    .setMediaCodecSelector(MediaCodecSelector.DEFAULT)

                val player = ExoPlayer.Builder(mContext, renderersFactory)
                    .setLoadControl(loadControl)
                    .build()
                    .apply {
                        // The listener receives the player, the factory, the load control, the
                        // media item, the track and this holder.
                        val listener = PlayerListener(
                            this@apply,
                            this@ShortsAdapter,
                            renderersFactory,
                            loadControl,
                            mediaItem,
                            episodeData,
                            this@ShortViewHolder
                        )
                        addListener(listener)
                        setMediaItem(mediaItem)
                        prepare()
                        // Starts playing once ready only for subscribers, for tracks whose
                        // movierights lack the SVOD plan name, or for trailers. For a
                        // non-subscriber, a non-trailer SVOD episode is prepared but does not
                        // start.
                        playWhenReady =
                            (CommonUtils.isSubscribedUser() || !episodeData.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name) || episodeData.data.isTrailer)
                    }

                // The player is cached on the track, so a later bind of the same track reuses it
                // instead of building a second player.
                episodeData.data.prePlayer = player
                player
            } catch (e: Exception) {
                CommonUtils.log("PlayerError", "Error creating player: ${e.message}")
                null
            }
        }


        /**
         * A player tap flips each of options, bottom bar and header on its own current visibility,
         * so overlays that drift out of step stay out of step. With rlBottomControllerMain1 gone,
         * the tap also schedules a hide after 3000 ms. With it shown, the tap hides it first and
         * schedules nothing.
         */
        override fun onClick(view: View?) {
            val id = view?.id
            when (id) {
                R.id.playerView -> {
                    if (binding.rlBottomControllerMain1.visibility == View.GONE) {
                        if (binding.recyclerViewOptions.visibility == View.VISIBLE) {
                            slideOutHorizontal(binding.recyclerViewOptions)
                        } else {
                            slideInOptions(binding.recyclerViewOptions, true)
                        }
                        if (binding.rlBottomControllerMain.visibility == View.VISIBLE) {
                            animateOutVertical(binding.rlBottomControllerMain, binding.rlBottomControllerMain.width.toFloat())
                        } else {
                            slideLayoutTo(binding.rlBottomControllerMain, binding.rlBottomControllerMain.height.toFloat())
                        }
                        if (binding.rlHeader.visibility == View.VISIBLE) {
                            animateOutVertical(binding.rlHeader, -binding.rlHeader.width.toFloat())
                        } else {
                            slideLayoutTo(binding.rlHeader, -binding.rlHeader.height.toFloat())
                        }
                        scheduleHideControls(3000)
                    } else {
                        binding.rlBottomControllerMain1.visibility = View.GONE
                        if (binding.recyclerViewOptions.visibility == View.VISIBLE) {
                            slideOutHorizontal(binding.recyclerViewOptions)
                        } else {
                            slideInOptions(binding.recyclerViewOptions, true)
                        }
                        if (binding.rlBottomControllerMain.visibility == View.VISIBLE) {
                            animateOutVertical(binding.rlBottomControllerMain, binding.rlBottomControllerMain.width.toFloat())
                        } else {
                            slideLayoutTo(binding.rlBottomControllerMain, binding.rlBottomControllerMain.height.toFloat())
                        }
                        if (binding.rlHeader.visibility == View.VISIBLE) {
                            animateOutVertical(binding.rlHeader, -binding.rlHeader.width.toFloat())
                        } else {
                            slideLayoutTo(binding.rlHeader, -binding.rlHeader.height.toFloat())
                        }
                    }
                }

                // Shows the second bottom controller and posts the hide step 10 ms later.
                R.id.roundViewFour -> {
                    binding.rlBottomControllerMain1.visibility = View.VISIBLE
                    scheduleHideControls(10)
                }

                // Hides the second controller and flips the same three overlays. Play/pause
                // returns on slide-in only while the buy-plan banner is not visible.
                // onViewDetachedFromWindow also runs this branch through performClick.
                R.id.ivClose -> {
                    binding.rlBottomControllerMain1.visibility = View.GONE
                    if (binding.recyclerViewOptions.visibility == View.VISIBLE) {
                        slideOutHorizontal(binding.recyclerViewOptions)
                    } else {
                        slideInOptions(
                            binding.recyclerViewOptions,
                            binding.rlBuyPlan.visibility != View.VISIBLE
                        )
                    }
                    if (binding.rlBottomControllerMain.visibility == View.VISIBLE) {
                        animateOutVertical(binding.rlBottomControllerMain, binding.rlBottomControllerMain.width.toFloat())
                    } else {
                        slideLayoutTo(binding.rlBottomControllerMain, binding.rlBottomControllerMain.height.toFloat())
                    }
                    if (binding.rlHeader.visibility == View.VISIBLE) {
                        animateOutVertical(binding.rlHeader, -binding.rlHeader.width.toFloat())
                    } else {
                        slideLayoutTo(binding.rlHeader, -binding.rlHeader.height.toFloat())
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        return shortsLists.size
    }

    /**
     * Only one row layout and one holder type exist, so viewType is ignored.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var binding =
            ItemClickAdapter.bind(
                LayoutInflater.from(parent.context).inflate(R.layout.item_shorts, parent, false)
            )
        return ShortViewHolder(binding)
    }

    /**
     * Steps run in this order: texts, callback 12, plan requests, click wiring, receiver, initial
     * overlays, icon, episode labels, hashtags, seek bar, the play decision, attaching the player,
     * and callback 2. Callback 2 comes after isPlay is set, so whoever handles it sees the final
     * value.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only ShortViewHolder, so this cast holds.
        holder as ShortViewHolder
        val track = shortsLists[position]

        holder.binding.tvTabVideo.text = title
        holder.binding.tvTabVideo1.text = title
        holder.binding.llShortsAudio.visibility =
            if (showControls) View.VISIBLE else View.GONE
        holder.binding.tvTrailerPlaying.visibility = if (track.data.isTrailer) View.VISIBLE else View.GONE

        // Sent before any player is attached for this bind.
        onItemClick.invoke(12, track, null)

        holder.binding.bottomProgressContainer.visibility = View.VISIBLE
        holder.binding.progress2.visibility = View.GONE
        (mContext as MainActivity).apply {
            // These run through a cast of mContext to MainActivity, which throws for any other
            // context. Both requests run on every bind, not once per list.
            this.getPlansRights()
            this.fetchVerifyFree()
        }
        playerView = holder.binding.playerView
        // After layout, resets the filled width of bottomProgressBar to 0, so a reused row does
        // not show the previous track's progress.
        holder.binding.bottomProgressContainer.post {
            holder.binding.bottomProgressBar.layoutParams.width = 0
            holder.binding.bottomProgressContainer.requestLayout()
        }

        // Player taps toggle the overlays only for subscribers or tracks without SVOD rights. A
        // non-subscriber on an SVOD track, trailers included, gets no tap handler.
        if (CommonUtils.isSubscribedUser()) {
            holder.binding.playerView.setOnClickListener(holder)
        } else {
            if (!track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)) {
                holder.binding.playerView.setOnClickListener(holder)
            } else {
                holder.binding.playerView.setOnClickListener(null)
            }
        }
        holder.binding.playerView.keepScreenOn = true
        watchListed = track.data.isWatchList
        // A receiver is registered on every bind. Each holder keeps its own, which is
        // unregistered before the holder's next bind and in onViewRecycled.
        holder.updateReceiver?.let { LocalBroadcastManager.getInstance(mContext).unregisterReceiver(it) }
        // The receiver gets this track, holder and adapter, and listens for the
        // "update_short_view" action.
        updateReceiver = WatchListReceiver(track, holder, this)
        holder.updateReceiver = updateReceiver
        LocalBroadcastManager.getInstance(mContext)
            .registerReceiver(updateReceiver as BroadcastReceiver, IntentFilter("update_short_view"))

        holder.binding.lrPlayPause.setOnClickListener(
            PlayPauseClickListener(track, holder, this)
        )

        // Each of these listener objects is given this adapter and the track bound now, and some
        // also get the holder. A rebind replaces them, so a tap always acts on the current track.
        holder.binding.tvAudio.setOnClickListener(
            RowClickListener(
                7,
                this,
                track
            )
        )

        holder.binding.roundViewOne.setOnClickListener(
            ShortsClickHandler(
                this,
                track,
                holder,
                0
            )
        )

        holder.binding.roundViewTwo.setOnClickListener(
            ActionClickListener4(
                8,
                this,
                track
            )
        )

        holder.binding.roundViewThree.setOnClickListener(
            SwitchClickListener(
                7,
                this,
                track
            )
        )

        // Both route to holder.onClick, which branches on the view id.
        holder.binding.ivClose.setOnClickListener(holder)
        holder.binding.roundViewFour.setOnClickListener(holder)

        holder.binding.ivBackArrow.setOnClickListener(
            ClickDispatcher3(
                6,
                track,
                this
            )
        )


        holder.binding.llBuyPlan.setOnClickListener(
            ClickDispatcher4(
                7,
                this,
                track
            )
        )

        watchListed = track.data.isWatchList

        CommonUtils.applyButtonStyle(mContext, holder.binding.llBuyPlan)

        // The starting overlay state depends only on trailer status and rights, not on
        // subscription. Trailers and non-SVOD tracks start the auto-hide: 5000 ms for trailers,
        // 3000 ms otherwise. SVOD episodes, even for subscribers, show the options without
        // play/pause, plus the bottom bar and usually the header, with no auto-hide.
        if (track.data.isTrailer || !track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)) {
            holder.scheduleHideControls(
                if (track.data.isTrailer) 5000L else 3000L
            )
        } else {
            holder.slideInOptions(holder.binding.recyclerViewOptions, false)
            holder.slideLayoutTo(
                holder.binding.rlBottomControllerMain,
                holder.binding.rlBottomControllerMain.height.toFloat()
            )
            // On the first load the header stays out, matching the first-load block below, which
            // hides it.
            if (!ShortsFragment.isFirstLoad) {
                holder.slideLayoutTo(
                    holder.binding.rlHeader,
                    -holder.binding.rlHeader.height.toFloat()
                )
            }
        }

        val watchlistIcon = if (watchListed) {
            CommonUtils.getIconDrawable(
                mContext,
                R.string.icon_tick,
                R.color.colorWhite
            )
        } else {
            CommonUtils.getIconDrawable(
                mContext,
                R.string.icon_watchlist,
                R.color.colorWhite
            )
        }
        holder.binding.ivWatchlist.setImageDrawable(watchlistIcon)

        // An empty string and the literal "null" hide both labels. Any other text must parse as an
        // Int or toInt throws. %02d only pads: episode "7" of 20 reads "Ep07 / 20", and "125"
        // reads "Ep125 / 20".
        val hasEpisodi = track.data.episode.count() > 0
        if (hasEpisodi && track.data.episode != "null") {
            holder.binding.tvEpisodesCount.text =
                String.format("Ep%02d / %02d", track.data.episode.toInt(), totalEpisodes)
            holder.binding.tvEpisodesCount1.text =
                String.format("Ep%02d / %02d", track.data.episode.toInt(), totalEpisodes)
            holder.binding.tvEpisodesCount.visible()
            holder.binding.tvEpisodesCount1.visible()
        } else {
            holder.binding.tvEpisodesCount.gone()
            holder.binding.tvEpisodesCount1.gone()
        }

        // For trailers, this block overrides the episode-count visibility set just above. For
        // non-trailers it shows both counts only when an episode number was set.
        if (track.data.isTrailer) {
            holder.binding.tvEpisodesCount.visibility = View.GONE
            holder.binding.tvEpisodesCount1.visibility = View.GONE
            holder.binding.roundViewOne.visibility = View.GONE
            holder.binding.ivWatchlist.visibility = View.GONE
            holder.binding.roundViewTwo.visibility = View.GONE
            holder.binding.ivShare.visibility = View.GONE
        } else {
            holder.binding.tvEpisodesCount.visibility =
                if (hasEpisodi && track.data.episode != "null") View.VISIBLE else View.GONE
            holder.binding.tvEpisodesCount1.visibility =
                if (hasEpisodi && track.data.episode != "null") View.VISIBLE else View.GONE
            holder.binding.roundViewOne.visibility = View.VISIBLE
            holder.binding.ivWatchlist.visibility = View.VISIBLE
            holder.binding.roundViewTwo.visibility = View.VISIBLE
            holder.binding.ivShare.visibility = View.VISIBLE
        }

        holder.binding.tvEpisodesDescription.text = description

        // Hashtags
        val hashtags = track.data.hastags.split(",").filter { it.isNotEmpty() }
        // The buy-plan banner shows only for SVOD-rights tracks viewed by a non-subscriber,
        // trailers included.
        if (track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)) {
            if (!CommonUtils.isSubscribedUser()) {
                holder.binding.rlBuyPlan.visible()
            } else {
                holder.binding.rlBuyPlan.gone()
            }
        } else {
            holder.binding.rlBuyPlan.gone()
        }
        holder.binding.rvHashtag.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        holder.binding.rvHashtag1.layoutManager =
            LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
        // Tags come from splitting hastags on commas and dropping empty pieces, so "a,,b" gives
        // two tags; spaces are kept, so " b" stays " b". One adapter instance serves both tag
        // lists, and a new one is built on each bind.
        val hashtagAdapter =
            HashtagAdapter(hashtags, HashtagClickListener(this, track))
        holder.binding.rvHashtag.adapter = hashtagAdapter
        holder.binding.rvHashtag1.adapter = hashtagAdapter

        // The holder's listener for the track it showed before is removed first, so a seek acts
        // on this track only.
        holder.seekListener?.let { holder.binding.progress2.removeListener(it) }
        holder.seekListener = SeekBarListener(track, holder, this)
        holder.binding.progress2.addListener(holder.seekListener!!)
        // Seeking is allowed for subscribers, and otherwise only for trailers or tracks without
        // SVOD rights.
        if (CommonUtils.isSubscribedUser()) {
            holder.binding.progress2.isEnabled = true
        } else {
            holder.binding.progress2.isEnabled = track.data.isTrailer || !track.data.misc.movierights.orEmpty().contains(
                PlanNames.SVOD.name
            )
        }
        var shouldPlay =
            CommonUtils.isSubscribedUser() || !track.data.misc.movierights.orEmpty().contains(PlanNames.SVOD.name)
        if (shouldPlay && holder.binding.rlBuyPlan.visibility == View.VISIBLE) {
            holder.binding.rlBuyPlan.gone()
        }

        track.data.isFinished = false

        // The flag is static on ShortsFragment, and it is cleared here so only the first bound row
        // shows rlTrailer with the header hidden. shouldPlay is forced false for that row, but a
        // trailer sets it back to true below.
        if (ShortsFragment.isFirstLoad) {
            holder.binding.rlTrailer.visibility = View.VISIBLE
            holder.binding.rlHeader.visibility = View.GONE
            ShortsFragment.isFirstLoad = false
            shouldPlay = false
        } else {
            holder.binding.rlTrailer.visibility = View.GONE
        }

        // A non-trailer row reuses its cached player and switches from bottomProgressContainer to
        // progress2. Otherwise it builds a player from playable[0]; a new player keeps
        // bottomProgressContainer shown. With an empty playable list, prePlayer stays null and the
        // view gets no player.
        if (!track.data.isTrailer) {

            if (track.data.prePlayer != null) {
                holder.binding.bottomProgressContainer.visibility = View.GONE
                holder.binding.progress2.visibility = View.VISIBLE
                track.data.prePlayer = track.data.prePlayer
            } else {
                if (track.data.playable.isNotEmpty()) {
                    track.data.prePlayer =
                        holder.createPlayer(
                            track.data.playable[0].data,
                            track
                        )
                }

            }
        } else {
            // A trailer builds a player from trailerUrl only when none is cached. It is then
            // marked to play whatever its rights are.
            if (track.data.prePlayer == null) {
                track.data.prePlayer =
                    holder.createPlayer(
                        track.data.trailerUrl,
                        track
                    )
            }
            shouldPlay = true
        }

        // The cached player is attached, and a new PlaybackEventListener is added on every bind.
        // The holder's previous listener is removed first, so a player keeps one per holder.
        holder.binding.playerView.player = track.data.prePlayer
        holder.playerListener?.let { holder.listenedPlayer?.removeListener(it) }
        holder.listenedPlayer = track.data.prePlayer
        holder.playerListener = ShortsPlayerListener(track, holder, this)
        track.data.prePlayer?.addListener(holder.playerListener!!)
        track.data.prePlayer = track.data.prePlayer
        // The bind only stores this decision in isPlay and reports code 2; it never calls play
        // itself.
        track.data.isPlay = shouldPlay
        onItemClick.invoke(2, track, null)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        holder as ShortViewHolder
        super.onViewAttachedToWindow(holder)
    }

    /**
     * performClick runs the ivClose branch, which toggles rather than strictly hides. Visible
     * overlays slide out, hidden ones slide in, and the second controller is hidden.
     */
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        holder as ShortViewHolder
        super.onViewDetachedFromWindow(holder)
        holder.binding.ivClose.performClick()
    }

    /**
     * Clears every pending callback on the adapter's handler, not only this row's. Then it
     * releases the holder's receiver and player listener. The player stays cached on its track,
     * and the seek listener remains until the next bind.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        holder as ShortViewHolder
        super.onViewRecycled(holder)
        handler.removeCallbacksAndMessages(null)
        // Each holder's own receiver and player listener are released here.
        holder.updateReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(receiver)
        }
        holder.updateReceiver = null
        holder.playerListener?.let { holder.listenedPlayer?.removeListener(it) }
        holder.playerListener = null
        holder.listenedPlayer = null
    }

    /**
     * Takes the tag list and a String callback. Each row shows its tag with a leading "#" ("dance"
     * shows "#dance"), while its click listener is given this adapter and the bare tag.
     */
    class HashtagAdapter(
        val hashtags: List<String>,
        val onItemClick: (String) -> Unit
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class HashtagViewHolder(val binding: RowViewHolder) :
            RecyclerView.ViewHolder(binding.root) {
            val VIEW_TYPE = 0
        }

        /**
         * Inflates item_hashtag for every row, since there is only one view type.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layoutInflater = LayoutInflater.from(parent.context).inflate(
                R.layout.item_hashtag, parent, false
            )
            return HashtagViewHolder(
                RowViewHolder.bind(layoutInflater)
            )
        }

        override fun getItemCount() = hashtags.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val hashtag = hashtags[position]
            holder as HashtagViewHolder
            holder.binding.title.text = "#$hashtag"
            holder.binding.root.setOnClickListener(
                HeaderClickListener(
                    9,
                    this,
                    hashtag
                )
            )
        }

    }
}
