package app.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import app.util2.ImageLoaderUtils
import com.ixtania.music.data.model.BodyRowsItemsItem
import com.ixtania.music.data.model.InAppSelfHandledModel
import com.ixtania.music.data.model.PlaylistModel
import com.ixtania.music.utils.CommonUtils
import com.ixtania.myplay.activity.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import moengage.InAppCallback

/**
 * One adapter under which the click dispatchers cast the rows of several lists: a season's
 * episodes ([episodes]: [EpisodeViewHolder] and the other episode holders), and rows of content
 * items ([items]: posters, tracks, podcasts, headers, cards, buttons, a video row with its mute,
 * a banner ad's slot, an original's row of itype 47 whose tap plays its trailer) or of the self-handled in-app campaigns the items stand for (the campaign
 * of an item's id in [InAppCallback.mInAppCampaignList]). [viewType] picks the holder of every
 * row. Taps go to [listener] (and [inAppListener], [actionListener]) through the dispatchers.
 */
class EpisodeAdapter(
    val context: Context,
    private val viewType: Int,
    var listener: OnItemClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows of content items, and a season's episodes. */
    val items = ArrayList<BodyRowsItemsItem?>()

    /** The same rows under the name ClickDispatcher (kind 1) reads them by. */
    val bodyRowsItems: ArrayList<BodyRowsItemsItem?> get() = items
    val episodes = ArrayList<PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track?>()

    var inAppListener: OnItemClickListener? = null
    var actionListener: OnItemClickListener? = null

    /** The player of a video row (its mute, a trailer's start position). */
    var playerController: ExoPlayer? = null

    /** What a tap on a row does; each dispatcher calls its own form. */
    interface OnItemClickListener {
        fun onEpisodeClick(episode: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track?, position: Int) {}
        fun onItemClick(position: Int) {}
        fun onItemClick(view: View, position: Int) {}
        fun onItemClick(item: BodyRowsItemsItem?, position: Int) {}
        fun onItemAction(item: BodyRowsItemsItem?, position: Int) {}
        fun onAction(view: View, position: Int) {}
        fun onAction(model: InAppSelfHandledModel?, position: Int) {}
        fun onActionClick(view: View?, position: Int) {}
        fun onSubmit(model: InAppSelfHandledModel?, position: Int) {}
        fun onInAppAnswer(model: InAppSelfHandledModel?, position: Int) {}
        fun onInAppAction(model: InAppSelfHandledModel?, position: Int) {}
        fun onInAppClick(model: InAppSelfHandledModel?, position: Int) {}
    }

    override fun getItemCount(): Int = if (viewType in EPISODE_TYPES) episodes.size else items.size

    override fun getItemViewType(position: Int): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.row_episode_adapter, parent, false)
        return when (viewType) {
            EPISODE -> EpisodeViewHolder(view)
            DOWNLOAD_EPISODE -> DownloadEpisodeViewHolder(view)
            SHOW -> ShowViewHolder(view)
            EPISODE_ROW -> EpisodeRowViewHolder(view)
            IN_APP -> InAppViewHolder(view)
            IN_APP_ITEM -> InAppItemHolder(view)
            IN_APP_ACTION -> InAppHolder(view)
            CLOSE -> CloseViewHolder(view)
            BUTTON -> ButtonViewHolder(view)
            POSTER -> EpisodeHolder(view)
            PODCAST -> PodcastHolder(view)
            TRACK -> TrackHolder(view)
            MEDIA -> MediaViewHolder(view)
            BANNER_AD -> BannerAdHolder(view)
            ROW -> RowViewHolder(view)
            ROW2 -> RowViewHolder2(view)
            ACTION_ITEM -> ActionItemHolder(view)
            OPTION_ITEM -> OptionItemHolder(view)
            DOWNLOAD_ITEM -> DownloadItemHolder(view)
            PLAY_ROW -> PlayRowViewHolder(view)
            HEADER -> HeaderViewHolder(view)
            ACTION -> ActionViewHolder(view)
            ORIGINAL -> IType47ViewHolder(view)
            else -> CardViewHolder(view)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val title = holder.itemView.findViewById<TextView>(R.id.tvTitle)
        val subtitle = holder.itemView.findViewById<TextView>(R.id.tvSubTitle)
        if (holder is EpisodeBound) {
            val episode = episodes[position]
            holder.episode = episode
            title.text = episode?.data?.title ?: ""
            subtitle.text = context.getString(R.string.video_episode_number, episode?.data?.episode?.ifEmpty { null } ?: "${position + 1}")
            holder.itemView.setOnClickListener(
                when (holder) {
                    is EpisodeViewHolder -> AdapterClickListener(this, position, holder, 0)
                    is EpisodeRowViewHolder -> AdapterClickListener(this, position, holder, 1)
                    is DownloadEpisodeViewHolder -> ItemClickListener7(this, position, holder, 1)
                    else -> ItemClickListener7(this, position, holder, 2)
                }
            )
            return
        }
        val item = items[position]
        if (holder is InAppBound) {
            val model = InAppCallback.mInAppCampaignList[item?.data?.id]
            holder.inAppModel = model
            when (holder) {
                is InAppViewHolder -> holder.submit.setOnClickListener(ActionClickListener3(this, position, holder, 0))
                is CloseViewHolder -> holder.closeView.setOnClickListener(ActionClickListener3(this, position, holder, 2))
                is InAppItemHolder -> holder.itemView.setOnClickListener(ClickHandler2(this, position, holder, 0))
                else -> {}
            }
            title.text = model?.title ?: item?.data?.title ?: ""
            subtitle.text = model?.subTitle ?: ""
            return
        }
        if (holder is ItemBound) holder.item = item
        when (holder) {
            is ButtonViewHolder -> holder.button.setOnClickListener(ActionClickListener3(this, position, holder, 1))
            is ActionItemHolder -> holder.itemView.setOnClickListener(ClickHandler2(this, position, holder, 1))
            is OptionItemHolder -> holder.itemView.setOnClickListener(ClickHandler2(this, position, holder, 2))
            is DownloadItemHolder -> holder.itemView.setOnClickListener(ClickHandler2(this, position, holder, 3))
            is EpisodeHolder -> holder.posterImage.setOnClickListener(DispatchingClickListener(this, position, holder, 3))
            is PodcastHolder -> holder.posterImage.setOnClickListener(DispatchingClickListener(this, position, holder, 2))
            is TrackHolder -> holder.posterImage.setOnClickListener(DispatchingClickListener(this, position, holder, 1))
            // An original's row: a tap plays its first season's trailer (the season's video) in the video player.
            is IType47ViewHolder -> holder.itemView.setOnClickListener {
                val trailerUrl = Ref.ObjectRef<String>().apply { element = item?.orignalItems?.getOrNull(0)?.videoUrl ?: "" }
                CoroutineScope(Dispatchers.Main).launch { TrailerLaunchCoroutine(trailerUrl, this@EpisodeAdapter, holder, position).run() }
            }
            else -> {}
        }
        val data = item?.data
        if (holder is RowViewHolder && data != null) {
            holder.itemView.setOnClickListener(ExplicitContentClickListener(this, data, position, holder))
        }
        if (holder is BannerAdHolder && !holder.isLoaded && CommonUtils.isAdsEnabled()) {
            holder.itemView.viewTreeObserver.addOnGlobalLayoutListener(BannerAdLayoutListener(holder, position, this))
        }
        title.text = item?.data?.title ?: ""
        subtitle.text = ""
        val poster = holder.itemView.findViewById<ImageView>(R.id.ivUserImage)
        val image = item?.data?.image
        if (poster.visibility == View.VISIBLE && !image.isNullOrEmpty()) {
            ImageLoaderUtils.loadImage(R.drawable.bg_gradient_placeholder, context, poster, image)
        }
    }

    /** A holder of a season's episode. */
    abstract class EpisodeBound(view: View) : RecyclerView.ViewHolder(view) {
        var episode: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track? = null
        val item: PlaylistModel.Data.Body.Row.Season.SeasonData.Misc.Track? get() = episode
    }

    /** A holder of a content item. */
    abstract class ItemBound(view: View) : RecyclerView.ViewHolder(view) {
        var item: BodyRowsItemsItem? = null
    }

    /** A holder of an in-app campaign. */
    abstract class InAppBound(view: View) : RecyclerView.ViewHolder(view) {
        var inAppModel: InAppSelfHandledModel? = null
        var model: InAppSelfHandledModel?
            get() = inAppModel
            set(value) { inAppModel = value }
    }

    class EpisodeViewHolder(view: View) : EpisodeBound(view)
    class DownloadEpisodeViewHolder(view: View) : EpisodeBound(view)
    class ShowViewHolder(view: View) : EpisodeBound(view)
    class EpisodeRowViewHolder(view: View) : EpisodeBound(view)

    /** An in-app question: the user's answer is typed in [answerInput]. */
    class InAppViewHolder(view: View) : InAppBound(view) {
        val answerInput: EditText = view.findViewById<EditText>(R.id.etAnswer).apply { visibility = View.VISIBLE }
        val answerView: EditText get() = answerInput
        val submit: Button = view.findViewById<Button>(R.id.btnAction).apply { visibility = View.VISIBLE }
    }

    class InAppItemHolder(view: View) : InAppBound(view)

    /** An in-app row whose [actionView] is held for a moment after a tap. */
    class InAppHolder(view: View) : InAppBound(view) {
        val actionView: View = view
        val itemLayout: View get() = actionView

        companion object {
            val holderType = IN_APP_ACTION
        }
    }

    class CloseViewHolder(view: View) : InAppBound(view) {
        val closeView: ImageView = view.findViewById<ImageView>(R.id.ivClose).apply { visibility = View.VISIBLE }
    }

    /** A campaign's button over a content item. */
    class ButtonViewHolder(view: View) : ItemBound(view) {
        var model: InAppSelfHandledModel? = null
        val button: Button = view.findViewById<Button>(R.id.btnAction).apply { visibility = View.VISIBLE }
    }

    /** A row with a poster; [actionItem] is its action button. */
    open class PosterHolder(view: View) : ItemBound(view) {
        val posterImage: ImageView = view.findViewById<ImageView>(R.id.ivUserImage).apply { visibility = View.VISIBLE }
    }

    class EpisodeHolder(view: View) : PosterHolder(view) {
        val actionItem: View = view.findViewById<Button>(R.id.btnAction).apply { visibility = View.VISIBLE }
    }

    class PodcastHolder(view: View) : PosterHolder(view)
    class TrackHolder(view: View) : PosterHolder(view)

    /** A video row: [muted] and the [volume] it goes back to. */
    class MediaViewHolder(view: View) : PosterHolder(view) {
        val muteIcon: AppCompatImageView = view.findViewById<AppCompatImageView>(R.id.ivMute).apply { visibility = View.VISIBLE }
        var muted = false
        var volume = 1f
    }

    /** A banner ad's slot: [adContainer] gets the banner on the row's first layout ([isLoaded]). */
    class BannerAdHolder(view: View) : ItemBound(view) {
        val holderItemView: FrameLayout = view.findViewById<FrameLayout>(R.id.flBanner).apply { visibility = View.VISIBLE }
        val adContainer: FrameLayout get() = holderItemView
        var isLoaded = false
    }

    class RowViewHolder(view: View) : ItemBound(view) {
        val holderView: View = view
    }

    class RowViewHolder2(view: View) : ItemBound(view) {
        val holderView: View = view
    }

    class ActionItemHolder(view: View) : ItemBound(view)
    class OptionItemHolder(view: View) : ItemBound(view)
    class DownloadItemHolder(view: View) : ItemBound(view)
    class PlayRowViewHolder(view: View) : PosterHolder(view)
    class HeaderViewHolder(view: View) : ItemBound(view)
    class ActionViewHolder(view: View) : ItemBound(view)
    class CardViewHolder(view: View) : PosterHolder(view)

    companion object {
        const val EPISODE = 0
        const val DOWNLOAD_EPISODE = 1
        const val SHOW = 2
        const val EPISODE_ROW = 3
        const val IN_APP = 4
        const val IN_APP_ITEM = 5
        const val IN_APP_ACTION = 6
        const val CLOSE = 7
        const val BUTTON = 8
        const val POSTER = 9
        const val PODCAST = 10
        const val TRACK = 11
        const val MEDIA = 12
        const val BANNER_AD = 13
        const val ROW = 14
        const val ROW2 = 15
        const val ACTION_ITEM = 16
        const val OPTION_ITEM = 17
        const val DOWNLOAD_ITEM = 18
        const val PLAY_ROW = 19
        const val HEADER = 20
        const val ACTION = 21
        const val CARD = 22
        const val ORIGINAL = 23
        private val EPISODE_TYPES = setOf(EPISODE, DOWNLOAD_EPISODE, SHOW, EPISODE_ROW)
    }
}
