package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.database.AppDatabase
import com.ixtania.music.data.model.BodyDataItem
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.ContentTypes
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.data.model.RowsItem
import com.ixtania.music.ui.main.view.activity.MainActivity
import com.ixtania.music.utils.CommonUtils
import com.ixtania.music.utils.customview.downloadmanager.model.DownloadQueue
import com.ixtania.music.utils.customview.fontview.FontAwesomeImageView
import com.ixtania.myplay.activity.R
import downloads.DownloadCompletionHandler
import downloads.DownloadItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pager.BasePagerAdapter

/**
 * Pager of an itype 50 row (the banner row): one page per item with its art, title, subtitle, the
 * item's primary CTA ("Play Now", "Watch Now", "Subscribe Now" …), its secondary action (follow, or
 * download for a downloadable content type) and, for a video item with a trailer to play, the
 * trailer in `episode_player_view` with a mute toggle. Pages are tagged "page_<position>" so the
 * rows adapter finds the page's player. The count is fixed when the adapter is built.
 */
class Itype50PagerAdapter(
    @JvmField val rowsItem: RowsItem,
    @JvmField val context: Context,
    @JvmField val listener: Itype50ItemClickListener?
) : BasePagerAdapter() {

    /** A tap on a page, its primary CTA or its secondary action. */
    interface Itype50ItemClickListener {
        fun onItemClick(item: BodyRowsItemsItem?, position: Int)
        fun onItemClick(position: Int)
        fun onRowAction(position: Int)
    }

    private val count: Int = rowsItem.items?.size ?: 0

    /** The trailer players of the banner pages; stopped and released together. */
    class PlayerManager {
        var currentPlayer: ExoPlayer? = null

        fun stopAll() {
            players.forEach { it.stop() }
        }

        fun releaseAll() {
            players.forEach { it.release() }
            players.clear()
            currentPlayer = null
        }
    }

    /** The trailer player now shown, as the other rows' clicks silence and stop it. */
    object PlayerHolder {
        fun getPlayer(): ExoPlayer? = playerManager.currentPlayer

        fun stopPlayer() {
            playerManager.currentPlayer?.stop()
            isPlaying = false
        }
    }

    companion object {
        @JvmField
        val playerManager = PlayerManager()

        @JvmField
        val players: MutableList<ExoPlayer> = ArrayList()

        @JvmField
        val iconViews: MutableList<FontAwesomeImageView> = ArrayList()

        /** Trailers start muted; the toggle is shared by every banner page. */
        @JvmField
        var isMuted = true

        @JvmField
        var previousVolume = 1f

        @JvmField
        var isPlaying = false

        @JvmField
        var playersReset = false

        /**
         * Whether every song of [item]'s list is downloaded (or at least one is not), shown on
         * [ivDownload] through the item's downloading state.
         */
        @JvmStatic
        suspend fun checkAllContentDWOrNot(adapter: Itype50PagerAdapter, item: BodyDataItem?, ivDownload: FontAwesomeImageView?) {
            val songs = item?.playlistSongList
            if (songs.isNullOrEmpty()) return
            val dao = AppDatabase.getInstance()?.downloadedAudioDao()
            val downloaded = songs.count { row -> dao?.findByContentId(row.data?.id.toString()) != null }
            adapter.setIsAllDownloadImage(downloaded == songs.size, item, downloaded < songs.size && item.downloading == "2")
            withContext(Dispatchers.Main) { adapter.showDownloadIcon(item, ivDownload) }
        }
    }

    override fun getItemPosition(obj: Any): Int = POSITION_NONE

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = count

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val page = LayoutInflater.from(container.context).inflate(R.layout.row_itype_50, container, false) as ViewGroup
        page.tag = "page_$position"
        val item = rowsItem.items?.get(position)
        val data = item?.data
        val title = page.findViewById<TextView>(R.id.tvTitle)
        val subTitle = page.findViewById<TextView>(R.id.tvSubTitle)
        val image = page.findViewById<ImageView>(R.id.ivUserImage)
        val cta = page.findViewById<TextView>(R.id.ctaButton)
        val ivAction = page.findViewById<FontAwesomeImageView>(R.id.ivAction)
        val ivMute = page.findViewById<FontAwesomeImageView>(R.id.ivMuteUnmute)
        val playerView = page.findViewById<PlayerView>(R.id.episode_player_view)
        title.text = data?.title ?: ""
        subTitle.text = data?.subTitle ?: ""
        subTitle.visibility = if (data?.subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (!data?.image.isNullOrEmpty()) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, image, data!!.image)
        }
        val ctaText = data?.primaryCta?.id
        cta.text = ctaText ?: ""
        cta.visibility = if (ctaText.isNullOrEmpty()) View.GONE else View.VISIBLE
        cta.setOnClickListener { onPrimaryCtaClick(position) }
        page.findViewById<LinearLayoutCompat>(R.id.llMain).setOnClickListener(ActionClickListener6(position, 1, this))
        if (data?.secondaryCta.isNullOrEmpty()) {
            ivAction.visibility = View.GONE
        } else {
            ivAction.visibility = View.VISIBLE
            showActionIcon(data!!, ivAction)
            ivAction.setOnClickListener(DispatchingClickListener(this, position, ivAction))
        }
        if (data?.type == "video" && !data.trailer.isNullOrEmpty() && data.playTrailer) {
            val player = ExoPlayer.Builder(context).build()
            player.setMediaItem(MediaItem.fromUri(data.trailer!!))
            player.volume = if (isMuted) 0f else previousVolume
            player.prepare()
            playerView.player = player
            playerView.visibility = View.VISIBLE
            players.add(player)
            iconViews.add(ivMute)
            playerManager.currentPlayer = player
            playersReset = false
            ivMute.visibility = View.VISIBLE
            ivMute.setImageDrawable(CommonUtils.instance.getIconDrawable(context,
                if (isMuted) R.string.icon_mute else R.string.icon_unmute, R.color.colorWhite))
            ivMute.setOnClickListener(MuteToggleClickListener(player, ivMute, this))
        } else {
            playerView.visibility = View.GONE
            ivMute.visibility = View.GONE
        }
        container.addView(page)
        CommonUtils.logDebugMessage("TAG", "instantiateItem: 50 $position")
        return page
    }

    /** The primary CTA: "Play Now"/"Watch Now" play, "Subscribe Now" opens the plans. */
    private fun onPrimaryCtaClick(position: Int) {
        if (listener == null) return
        when (rowsItem.items?.get(position)?.data?.primaryCta?.id) {
            "Subscribe Now" -> CommonUtils.showSubscriptionDialogDefault(
                context, com.ixtania.music.data.model.PlanNames.SVOD.name, "", true, null, "", null,
                "nudge_home_header_banner", "banner")
            else -> listener.onRowAction(position)
        }
    }

    private fun showActionIcon(data: BodyDataItem, ivAction: FontAwesomeImageView) {
        if (data.secondaryCta == "Download") {
            showDownloadIcon(data, ivAction)
        } else {
            ivAction.setImageDrawable(CommonUtils.createGradientHolder(context,
                if (data.isFollow) R.string.icon_following else R.string.icon_follow, R.color.colorWhite))
        }
    }

    fun showDownloadIcon(data: BodyDataItem?, ivAction: FontAwesomeImageView?) {
        val icon = when (data?.downloading) {
            "2" -> if (data.isFollow) R.string.icon_downloaded2 else R.string.icon_downloading
            "4" -> R.string.icon_downloading
            else -> R.string.icon_download
        }
        ivAction?.setImageDrawable(CommonUtils.createGradientHolder(context, icon, R.color.colorWhite))
    }

    /** Queues [data]'s songs for download; the icon shows the download running. */
    fun startDownload(state: Int, ivAction: FontAwesomeImageView, data: BodyDataItem) {
        data.downloading = state.toString()
        ivAction.setImageDrawable(CommonUtils.createGradientHolder(context, R.string.icon_downloading, R.color.colorWhite))
        CoroutineScope(Dispatchers.IO).launch {
            loadPlaylistSongs(data.playlistSongList, data)
            checkAllContentDWOrNot(this@Itype50PagerAdapter, data, ivAction)
        }
    }

    /** A download already asked for: the icon shows how far it has come. */
    fun onDownloadedClick(data: BodyDataItem?, ivAction: FontAwesomeImageView) {
        CoroutineScope(Dispatchers.IO).launch { checkAllContentDWOrNot(this@Itype50PagerAdapter, data, ivAction) }
    }

    fun onFollowClick(secondaryCta: String, ivAction: FontAwesomeImageView, data: BodyDataItem) {
        CommonUtils.logDebugMessage("TAG", "follow: $secondaryCta ${data.id}")
        data.isFollow = true
        ivAction.setImageDrawable(CommonUtils.createGradientHolder(context, R.string.icon_following, R.color.colorWhite))
    }

    fun onUnfollowClick(secondaryCta: String, ivAction: FontAwesomeImageView, data: BodyDataItem?) {
        CommonUtils.logDebugMessage("TAG", "unfollow: $secondaryCta ${data?.id}")
        data?.isFollow = false
        ivAction.setImageDrawable(CommonUtils.createGradientHolder(context, R.string.icon_follow, R.color.colorWhite))
    }

    /** Puts the songs of [list] not yet queued or downloaded into the download queue. */
    suspend fun loadPlaylistSongs(list: ArrayList<PlaylistModel.Data.Body.Row>?, data: BodyDataItem?) {
        if (list.isNullOrEmpty() || data == null) return
        val db = AppDatabase.getInstance()
        val queue = ArrayList<DownloadQueue>()
        list.forEach { row ->
            val id = row.data?.id?.toString() ?: return@forEach
            if (db?.downloadQueueDao()?.findByContentId(id) != null || db?.downloadedAudioDao()?.findByContentId(id) != null) return@forEach
            val entry = DownloadQueue()
            entry.contentId = id
            entry.title = row.data?.title
            entry.image = row.data?.image
            entry.parentId = data.id
            entry.pName = data.title
            entry.contentType = ContentTypes.AUDIO.value
            queue.add(entry)
        }
        if (queue.isEmpty()) return
        withContext(Dispatchers.Main) {
            (context as? MainActivity)?.addToDownloadQueue(queue, object : DownloadCompletionHandler {
                override fun onCompleted(download: DownloadItem) {
                    CoroutineScope(Dispatchers.IO).launch { checkAllContentDWOrNot(this@Itype50PagerAdapter, data, null) }
                }
            }, data, false, false)
        }
    }

    /** The item's download state: all songs downloaded, one not offline yet, or none. */
    suspend fun setIsAllDownloadImage(isAllDownload: Boolean, item: BodyDataItem?, isOneNotOffline: Boolean) {
        withContext(Dispatchers.Main) {
            SetAllDownloadImageCoroutine(isAllDownload, item, isOneNotOffline, this@Itype50PagerAdapter, null)
                .invokeSuspend(Unit)
        }
    }
}
